/*
 * Shows one subject's downloads in five swipeable tabs, each a DownloadSubjectFragment, with a
 * sliding indicator under the tab labels and a storage usage bar. Tab taps, swipes, select-all and
 * checkbox events go through the presenter and come back as refreshPage or deleteData, which
 * forward to the fragments. Items marked for removal live in the shared SubjectDownloadListModel
 * singleton: item selection and select-all add to it, delete consumes it, leaving edit mode clears
 * it, and onDestroy tears it down. Edit mode locks the pager and tabs so the page being edited
 * stays current.
 */
package com.zalvarix.comes.ui.download.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarix.comes.R;
import com.zalvarix.comes.core.base.BaseMvpActivity;
import com.zalvarix.comes.ui.download.subject.fragment.DownloadSubjectFragment;
import com.zalvarix.comes.ui.download.subject.fragment.DownloadSubjectListAdapter;
import com.zalvarix.comes.ui.download.subject.fragment.DownloadSubjectListItemViewHolder;
import com.zalvarix.comes.utils.DeviceUtils;
import com.zalvarix.comes.utils.download.DownloadBKLLUtils;
import com.zalvarix.comes.utils.download.db.DownloadBKLLTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadSubjectActivity extends BaseMvpActivity<DownloadSubjectView, DownloadSubjectPresenter >
        implements DownloadSubjectView, DownloadSubjectListAdapter.OnItemClickListener{

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class; every bound view
     * below is null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tab_txt_1)
    TextView tabTxt1;
    @BindView(R.id.tab_txt_2)
    TextView tabTxt2;
    @BindView(R.id.tab_txt_3)
    TextView tabTxt3;
    @BindView(R.id.tab_txt_4)
    TextView tabTxt4;
    @BindView(R.id.tab_txt_5)
    TextView tabTxt5;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.scrollbar_bar)
    View scrollBar;
    @BindView(R.id.view_pager)
    DownloadEditViewPager viewPager;
    @BindView(R.id.seek_bar)
    View seekBar;
    @BindView(R.id.tv_seek)
    TextView tvSeek;
    @BindView(R.id.seek_bar_disk)
    RelativeLayout seekBarDisk;
    @BindView(R.id.btn_all_select)
    TextView btnAllSelect;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;

    private DownloadSubjectAdapter viewPagerAdapter;

    /**
     * One fragment per tab in pager order, so a list index equals the page number used by
     * refreshPage and by the presenter's list lookup.
     */
    private List<DownloadSubjectFragment> fragments;

    public int subjectId;
    public String subjectName;
    /**
     * True when the launch carried subjectId 0 or no subjectId at all; every fragment receives it
     * at creation.
     */
    public boolean isDownloading = false;

    /**
     * Puts the extras that onCreate reads back; the keys here must match those reads.
     */
    public static void launcher(Context activity,int subjectId,String subjectName) {
        Intent intent = new Intent(activity, DownloadSubjectActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("subjectName", subjectName);
        activity.startActivity(intent);
    }

    @NonNull
    @Override
    public DownloadSubjectPresenter createPresenter() {
        return new DownloadSubjectPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing subjectId extra reads as 0, and a missing name reads as null, which leaves the
        // title empty.
        subjectId = getIntent().getIntExtra("subjectId", 0);
        subjectName = getIntent().getStringExtra("subjectName");
        isDownloading = subjectId==0;
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_download_subject );
        ButterKnife.bind( this );
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the shared model singleton's state together with this screen.
        SubjectDownloadListModel.getInstance().destroy();
    }

    protected void init() {
        tvTitle.setText( subjectName);
        fragments = new ArrayList<DownloadSubjectFragment >();
        fragments.add( DownloadSubjectFragment.create(0,isDownloading) );
        fragments.add(  DownloadSubjectFragment.create(1,isDownloading) );
        fragments.add( DownloadSubjectFragment.create(2,isDownloading) );
        fragments.add( DownloadSubjectFragment.create(3,isDownloading) );
        fragments.add( DownloadSubjectFragment.create(4,isDownloading) );

        viewPagerAdapter = new DownloadSubjectAdapter (getSupportFragmentManager(),fragments);
        // A limit of 5 with five pages keeps every fragment alive, so deleteData can reach all of
        // them and swiping never recreates one.
        viewPager.setOffscreenPageLimit( 5 );
        viewPager.setAdapter( viewPagerAdapter );
        viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (viewPagerAdapter != null && viewPagerAdapter.getCount() > 0) {
                    scrollBar.setVisibility( View.VISIBLE );
                    // The cast requires the indicator's parent to be a FrameLayout.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollBar.getLayoutParams();
                    // Places the indicator at the centre of the tab being scrolled from, moving
                    // toward the next tab as the offset grows, then shifts it left by 10dp.
                    // Example with a 1080px screen: position 1 and offset 0 give 3 * 108 = 324;
                    // offset 0.5 gives 4 * 108 = 432, halfway to tab 2's centre at 540.
                    params.leftMargin = (int) ((position * 2 + 1 + positionOffset * 2) * DeviceUtils.getScreenWidth(DownloadSubjectActivity.this ) / 10f - DeviceUtils.dp2px( DownloadSubjectActivity.this,10f ));
                    scrollBar.requestLayout();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Asks the presenter to refresh the newly shown page; the request returns here as
                // refreshPage(position).
                getPresenter().refreshData( position );
                // All five tabs are reset to grey 16sp first, so only the selected one ends up
                // dark 18sp.
                tabTxt1.setTextColor(  0xFF888888 );
                tabTxt1.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16);
                tabTxt2.setTextColor( 0xFF888888 );
                tabTxt2.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16);
                tabTxt3.setTextColor( 0xFF888888 );
                tabTxt3.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16);
                tabTxt4.setTextColor( 0xFF888888 );
                tabTxt4.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16);
                tabTxt5.setTextColor( 0xFF888888 );
                tabTxt5.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16);
                switch (position) {
                    case 0:
                        tabTxt1.setTextColor( 0xFF323232 );
                        tabTxt1.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case 1:
                        tabTxt2.setTextColor( 0xFF323232);
                        tabTxt2.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case 2:
                        tabTxt3.setTextColor( 0xFF323232 );
                        tabTxt3.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case 3:
                        tabTxt4.setTextColor(0xFF323232 );
                        tabTxt4.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                    case 4:
                        tabTxt5.setTextColor( 0xFF323232 );
                        tabTxt5.setTextSize( TypedValue.COMPLEX_UNIT_SP, 18);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        } );
        // Page 0 is already current, so this call does not fire onPageSelected; that is why the
        // first tab's highlight is applied by hand below.
        viewPager.setCurrentItem( 0 );
        tabTxt1.setTextColor( 0xFF323232 );
        tabTxt1.setTextSize( TypedValue.COMPLEX_UNIT_SP,  18 );
        initDiskInfo();
    }

    private void initDiskInfo() {
        // When external storage is not mounted, the usage bar is hidden rather than filled with
        // stale numbers.
        if (Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() )) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs( sdcardDir.getPath() );
            long bSize = sf.getBlockSize();
            long bCount = sf.getBlockCount();
            long availBlocks = sf.getAvailableBlocks();
            seekBarDisk.setVisibility( View.VISIBLE );
            // The bar's width is the used share of the screen width. Example: 1080px wide, 1000
            // blocks, 250 available gives 1080 - 270 = 810. The multiplication runs in long before
            // the division, so the share does not truncate to 0.
            seekBar.getLayoutParams().width = (DeviceUtils.getScreenWidth(this ) - (int)(DeviceUtils.getScreenWidth(this ) * availBlocks / bCount));
            // The label shows the total size and the free size, each formatted by getSizeStr.
            tvSeek.setText( String.format( "总空间%s/剩余%s",  getSizeStr( bSize * bCount ),getSizeStr( bSize * availBlocks ) ) );
        } else {
            seekBarDisk.setVisibility( View.GONE );
        }
    }

    /**
     * Divides by 1024 until the value is under 1024, up to G, which has no upper cap. Example:
     * 1536 gives "1.5K", 2048 G gives "2048.0G". Below 1024 the raw double is printed, so 500
     * gives "500.0B". %.1f uses the default locale, so the decimal mark can be a comma.
     */
    @SuppressLint("DefaultLocale")
    public static String getSizeStr(double size) {
        if (size < 1024) {
            return size + "B";
        }
        size = size / 1024.0;
        if (size < 1024) {
            return String.format( "%.1f", size) + "K";
        }
        size = size / 1024.0;
        if (size < 1024) {
            return String.format( "%.1f", size) + "M";
        }
        size = size / 1024.0;
        return String.format( "%.1f", size) + "G";
    }

    /**
     * Toggles edit mode, using the bottom menu's visibility as the single record of which mode is
     * on.
     */
    private void showOrHideBottom() {
        if (llBottomMenu.getVisibility() == View.VISIBLE) {
            llBottomMenu.setVisibility( View.GONE );
            tvEdit.setText( "编辑" );
            // Only the current page's fragment switches selection mode; the pager lock set when
            // entering edit mode keeps this same page current until now.
            fragments.get( viewPager.getCurrentItem() ).setSelectType( false );
            tabTxt1.setEnabled( true );
            tabTxt2.setEnabled( true );
            tabTxt3.setEnabled( true );
            tabTxt4.setEnabled( true );
            tabTxt5.setEnabled( true );
            viewPager.setScroll( true );
            // Leaving edit mode drops every pending mark in the model and resets the select-all
            // label.
            SubjectDownloadListModel.getInstance().cancelAllRemove();
            btnAllSelect.setText( "全选" );
        } else {
            llBottomMenu.setVisibility( View.VISIBLE );
            tvEdit.setText( "取消" );
            fragments.get( viewPager.getCurrentItem() ).setSelectType( true );
            tabTxt1.setEnabled( false );
            tabTxt2.setEnabled( false );
            tabTxt3.setEnabled( false );
            tabTxt4.setEnabled( false );
            tabTxt5.setEnabled( false );
            // Tabs and swiping are both disabled, so the marked page cannot change underneath the
            // selection.
            viewPager.setScroll( false );
        }
    }

    @OnClick({R.id.im_back, R.id.tv_edit, R.id.tab_txt_1, R.id.tab_txt_2,
            R.id.tab_txt_3, R.id.tab_txt_4, R.id.tab_txt_5, R.id.btn_all_select, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            case R.id.tab_txt_1:
                viewPager.setCurrentItem( 0 );
                break;
            case R.id.tab_txt_2:
                viewPager.setCurrentItem( 1 );
                break;
            case R.id.tab_txt_3:
                viewPager.setCurrentItem( 2 );
                break;
            case R.id.tab_txt_4:
                viewPager.setCurrentItem( 3 );
                break;
            case R.id.tab_txt_5:
                viewPager.setCurrentItem( 4 );
                break;
            case R.id.tv_edit:
                showOrHideBottom();
                break;
            case R.id.btn_all_select:
                // Select-all works as a toggle on the current page: if everything there is already
                // marked, all marks are cleared; otherwise the page's whole list is marked.
                if (SubjectDownloadListModel.getInstance().isRemoveSelectAll(viewPager.getCurrentItem())) {
                    SubjectDownloadListModel.getInstance().cancelAllRemove();
                    btnAllSelect.setText( "全选" );
                } else {
                    SubjectDownloadListModel.getInstance().addAllRemov(DownloadSubjectPresenter.getDownloadListByPageNumber(viewPager.getCurrentItem()) );
                    btnAllSelect.setText( "取消全选" );
                }
                // Redraws the current page so its checkboxes match the model.
                getPresenter().refreshData(viewPager.getCurrentItem());
                break;
            case R.id.btn_delete:
                // The marked items are deleted before showOrHideBottom runs. That call is in its
                // leave-edit branch, and it clears every mark, so reversing the order would delete
                // nothing.
                SubjectDownloadListModel.getInstance().deleteRemove();
                getPresenter().deleteData();
                showOrHideBottom();
                break;
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshPage(int pageNumber) {
        // Page numbers out of range, or a call made before init has built the list, are ignored.
        if (fragments != null && pageNumber >= 0 && pageNumber < fragments.size()){
            DownloadSubjectFragment fragment = fragments.get( pageNumber );
            fragment.refreshPage();
        }
    }

    /**
     * 删除数据
     */
    @Override
    public void deleteData() {
        // Every page is told about the deletion, because a removed item can appear in more than
        // one tab, such as the all tab and a type tab.
        for (DownloadSubjectFragment fragment : fragments){
            fragment.deletePage();
        }
    }

    @Override
    public void onItemClickListener(DownloadSubjectListItemViewHolder holder, DownloadBKLLTask task) {
        // Toggle download state or open the finished file depending on the task status
        switch (task.downloadStatus){
            // Statuses 1 and 3 pause, 4 opens the file, and 0, 2 and 5 start the download; any
            // other status does nothing.
            case 1:
            case 3:
                DownloadBKLLUtils.getInstance().pauseDownload(task);
                break;
            case 4:
                DownloadBKLLUtils.openFile(this,task);
                break;
            case 0:
            case 2:
            case 5:
                DownloadBKLLUtils.getInstance().startDownload(task);
                break;
        }
    }

    @Override
    public void onItemSelectListener(DownloadSubjectListItemViewHolder holder, DownloadBKLLTask task, boolean isSelect) {
        // Each checkbox change updates the shared removal set, then the label is recomputed for
        // the current page.
        if (isSelect) {
            SubjectDownloadListModel.getInstance().addRemove(task);
        } else {
            SubjectDownloadListModel.getInstance().cancelRemove(task);
        }
        if (SubjectDownloadListModel.getInstance().isRemoveSelectAll(viewPager.getCurrentItem())){
            btnAllSelect.setText( "取消全选" );
        }else {
            btnAllSelect.setText( "全选" );
        }
    }
}
