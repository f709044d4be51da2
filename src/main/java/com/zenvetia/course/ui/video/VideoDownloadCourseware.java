/*
 * Downloads courseware PDFs into a fixed folder under the make-up PDF path and records each one
 * through DownloadCoursewareDaoUtil. downloadFile builds the record from a make-up entry's PDF
 * fields and prefixes the static host to its URL, while downloadFileForBatch copies a
 * CoursewareEntity's fields and uses its file path as the URL. Both save the record before calling
 * startDownload. startDownload refuses file names that resolve outside the folder, then starts a
 * FileDownloader task whose completion stores the saved path, persists the record and calls
 * VideoDownloadLinstener.
 */
package com.zenvetia.course.ui.video;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenvetia.core.net.NetEnv;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.entity.CoursewareEntity;
import com.zenvetia.core.greendao.entity.CoursewareMakeUpEntity;
import com.zenvetia.core.utils.Utils;

import java.io.File;
import java.io.IOException;

public class VideoDownloadCourseware {
    private Activity act;

    private DownloadCoursewareDaoUtil indexEntityUtil;
    private DownloadCoursewareEntity coursewareEntity;
    private FileDownloader downloader;
    private DownloadTask task;
    private VideoDownloadLinstener linstener;

    public VideoDownloadCourseware(Activity act, VideoDownloadLinstener linstener) {
        this.act = act;
        this.linstener = linstener;
        indexEntityUtil = new DownloadCoursewareDaoUtil(act);
        downloader = FileDownloader.getImpl();
        // Caps how many network threads the shared downloader uses.
        downloader .setMaxNetworkThreadCount(6);
    }

    public void downloadFile(CoursewareMakeUpEntity studyDetail) {
        // Stays empty when the PDF name is empty, so the bundle name is then "".
        String courseName = "";
        if(!TextUtils.isEmpty(studyDetail.getPdfNameForMakeUp())){
            // The text before the first dot plus the suffix is the name. Example: "lesson.pdf" has
            // index 6, giving "lesson【精华版】". "a.pdf" has index 1, which is not above 1, giving
            // "a.pdf【精华版】". A name with no dot (index -1) keeps the whole name.
            int index = studyDetail.getPdfNameForMakeUp().indexOf(".");
            if(index > 1){
                courseName = studyDetail.getPdfNameForMakeUp().substring(0,index)+"【精华版】";
            }else{
                courseName = studyDetail.getPdfNameForMakeUp()+"【精华版】";
            }
        }
        coursewareEntity = new DownloadCoursewareEntity();
        coursewareEntity.setFileName(studyDetail.getPdfNameForMakeUp());
        coursewareEntity.setFilePath(NetEnv.getStaticHost() +(TextUtils.isEmpty(studyDetail.getPdfUrlForMakeUp()) ? "" : studyDetail.getPdfUrlForMakeUp()));
        // Integer.parseInt throws NumberFormatException for a non-numeric id.
        coursewareEntity.setBundleId(TextUtils.isEmpty(studyDetail.getPdfIdForMakeUp())?0:Integer.parseInt(studyDetail.getPdfIdForMakeUp()));
        coursewareEntity.setBundleName(courseName);
        coursewareEntity.setCourseType("courseware");
        // The record is stored before the folder and URL checks, so it exists even if no download
        // starts.
        indexEntityUtil.addEntity(coursewareEntity);
        File file = new File(Utils.getMakeUpPdfPath()+"zenvetia/");
        if(!file.exists()){
            // mkdir creates only the last folder level; a missing parent leaves the folder
            // uncreated.
            file.mkdir();
        }
        if(studyDetail.getPdfUrlForMakeUp() != null){
            // Only spaces are encoded; other characters go into the URL unchanged.
            String aimUrl = studyDetail.getPdfUrlForMakeUp().replaceAll(" ","%20");
            startDownload(NetEnv.getStaticHost() + aimUrl , studyDetail.getPdfNameForMakeUp(),file);
        }
    }

    public void downloadFileForBatch(CoursewareEntity entity) {

        coursewareEntity = new DownloadCoursewareEntity();
        coursewareEntity.setFileName(entity.getCourseName());
        coursewareEntity.setFilePath(entity.getFilePath());
        coursewareEntity.setBundleId(entity.getBundleId());
        coursewareEntity.setCourseType(entity.getType());
        coursewareEntity.setBundleName(entity.getBundleName());
        indexEntityUtil.addEntity(coursewareEntity);
        File file = new File(Utils.getMakeUpPdfPath()+"zenvetia/");
        if(!file.exists()){
            file.mkdir();
        }
        // Unlike downloadFile, the path is used as the full URL with no host prefix and no space
        // encoding.
        startDownload(coursewareEntity.getFilePath(), coursewareEntity.getFileName(),file);
    }

    private void startDownload(String url, String fileName,File file) {
        File file1 = new File(file.getPath()+"/"+fileName);
        // Rejects names like "../x.pdf" that would escape the folder; the record added earlier
        // stays stored.
        if (!isInsideFolder(file, file1)) {
            Log.d("VideoDebug","invalid file name : "+fileName);
            return;
        }
        // 每个任务持有自己的记录，避免并发下载时互相覆盖
        final DownloadCoursewareEntity downloadEntity = coursewareEntity;
        // The task field keeps only the most recent task; earlier tasks keep running on their own.
        task = (DownloadTask) downloader.create(url);
        task.setPath(file1.getPath())
                .setMinIntervalUpdateSpeed(400)
                .setForceReDownload(true);
        task.setListener(new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                Log.d("VideoDebug","pend");
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                Log.d("VideoDebug","progess1:"+100*soFarBytes/totalBytes);
                // Size is updated only in memory here; it is persisted in completed.
                downloadEntity.setSize(totalBytes);
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                Log.d("VideoDebug","paused");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The saved path and status 4 are written together, then the record is persisted.
                downloadEntity.setDir(file1.toString());
                downloadEntity.setStatus(4);
                indexEntityUtil.updateEntity(downloadEntity);
                // The listener is told only after the database update.
                if(linstener !=null)
                    linstener.downloadFinish(downloadEntity);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Failures are only logged; the stored record is not updated.
                Log.d("VideoDebug","error : "+e.toString());
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Log.d("VideoDebug","warn : ");
            }
        });
        task.start();
    }

    private static boolean isInsideFolder(File folder, File target) {
        try {
            // Canonical paths resolve ".." and symbolic links before the prefix check.
            String base = folder.getCanonicalPath();
            String path = target.getCanonicalPath();
            // The trailing separator stops a sibling such as "zenvetia2" from passing as inside
            // "zenvetia". The folder itself also fails the check.
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }

}
