// Stand-in for Matisse 0.5.x (com.zhihu.matisse): the picker screen, built in code. It shows the
// device's images of the chosen types in a grid (newest first; a camera cell first when capture is
// on), lets the user tick up to maxSelectable of them (a filter's refusal is shown as a toast), and
// returns the picked content uris and file paths; a photo taken with the camera is returned at once.
// The app's manifest declares it.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The picker is a single grid of the matching images with no album list and no preview screen,
 * unlike Matisse, whose picker lets the user switch albums and preview items before confirming.
 */
public class MatisseActivity extends Activity {

    private static final int REQUEST_CODE_CAPTURE = 24;

    private final SelectionSpec mSpec = SelectionSpec.getInstance();
    private final List<Item> mItems = new ArrayList<>();
    /**
     * The selection is kept only in this list and is not written to the saved instance state, so
     * it is lost when the activity is recreated, unlike Matisse, which keeps the selection across
     * recreation.
     */
    private final List<Item> mSelected = new ArrayList<>();
    private Button mConfirm;
    private GridAdapter mAdapter;
    private boolean mOriginal;
    private File mCaptureFile;
    private Uri mCaptureUri;
    private int mCellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mSpec.orientation != -1) {
            setRequestedOrientation(mSpec.orientation);
        }
        loadItems();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (mSpec.originalable) {
            CheckBox original = new CheckBox(this);
            original.setText("原图");
            original.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mOriginal = isChecked;
                    if (mSpec.onCheckedListener != null) {
                        mSpec.onCheckedListener.onCheck(isChecked);
                    }
                }
            });
            bar.addView(original);
        }
        mConfirm = new Button(this);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bar.addView(mConfirm);
        root.addView(bar);

        GridView grid = new GridView(this);
        int width = getResources().getDisplayMetrics().widthPixels;
        int columns = mSpec.gridExpectedSize > 0 ? Math.max(1, Math.round(width / (float) mSpec.gridExpectedSize)) : 3;
        mCellSize = width / columns;
        grid.setNumColumns(columns);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateConfirm();
    }

    /**
     * Only the MediaStore images table is queried, so video types in mimeTypeSet match nothing
     * here, unlike Matisse, which queries the files table and lists videos as well as images.
     */
    private void loadItems() {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (MimeType type : mSpec.mimeTypeSet) {
            selection.append(selection.length() == 0 ? "" : " OR ").append(MediaStore.Images.Media.MIME_TYPE).append("=?");
            args.add(type.toString());
        }
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection.toString(), args.toArray(new String[0]), MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                mItems.add(new Item(id, cursor.getString(1),
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                        cursor.getLong(2), cursor.getString(3)));
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void toggle(Item item) {
        if (mSelected.remove(item)) {
            selectionChanged();
            return;
        }
        for (Filter filter : mSpec.filters) {
            IncapableCause cause = filter.filter(this, item);
            if (cause != null) {
                Toast.makeText(this, cause.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (mSelected.size() >= mSpec.maxSelectable) {
            if (mSpec.maxSelectable != 1) {
                Toast.makeText(this, "最多只能选择" + mSpec.maxSelectable + "张", Toast.LENGTH_SHORT).show();
                return;
            }
            mSelected.clear();
        }
        mSelected.add(item);
        selectionChanged();
    }

    private void selectionChanged() {
        updateConfirm();
        if (mSpec.onSelectedListener != null) {
            mSpec.onSelectedListener.onSelected(uris(mSelected), paths(mSelected));
        }
    }

    private void updateConfirm() {
        mConfirm.setText(mSelected.isEmpty() ? "确定" : "确定(" + mSelected.size() + ")");
        mConfirm.setEnabled(!mSelected.isEmpty());
        mAdapter.notifyDataSetChanged();
    }

    private void confirm() {
        if (mOriginal) {
            for (Item item : mSelected) {
                if (item.size > mSpec.originalMaxSize * 1024L * 1024L) {
                    Toast.makeText(this, "原图不能超过" + mSpec.originalMaxSize + "M", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        finishWith(uris(mSelected), paths(mSelected));
    }

    private void finishWith(ArrayList<Uri> uris, ArrayList<String> paths) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        result.putExtra(Matisse.EXTRA_RESULT_ORIGINAL_ENABLE, mOriginal);
        setResult(RESULT_OK, result);
        finish();
    }

    private static ArrayList<Uri> uris(List<Item> items) {
        ArrayList<Uri> list = new ArrayList<>();
        for (Item item : items) {
            list.add(item.uri);
        }
        return list;
    }

    private static ArrayList<String> paths(List<Item> items) {
        ArrayList<String> list = new ArrayList<>();
        for (Item item : items) {
            list.add(item.path);
        }
        return list;
    }

    private void capture() {
        if (mSpec.captureStrategy == null) {
            Toast.makeText(this, "未设置拍照存储位置", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = mSpec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            Toast.makeText(this, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        mCaptureFile = new File(dir, name);
        mCaptureUri = FileProvider.getUriForFile(this, mSpec.captureStrategy.authority, mCaptureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && mCaptureUri != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(mCaptureUri);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(mCaptureFile.getAbsolutePath());
            finishWith(uris, paths);
        }
    }

    private class GridAdapter extends BaseAdapter {

        private int offset() {
            return mSpec.capture ? 1 : 0;
        }

        @Override
        public int getCount() {
            return mItems.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : mItems.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(MatisseActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
            final Item item = (Item) getItem(position);
            if (item == null) {
                TextView camera = new TextView(MatisseActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        capture();
                    }
                });
                return cell;
            }
            ImageView image = new ImageView(MatisseActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int resize = (int) (mCellSize * mSpec.thumbnailScale);
            ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
            if (mSpec.imageEngine == null) {
                image.setImageURI(item.uri);
            } else if (item.isGif()) {
                mSpec.imageEngine.loadGifThumbnail(MatisseActivity.this, resize, placeholder, image, item.uri);
            } else {
                mSpec.imageEngine.loadThumbnail(MatisseActivity.this, resize, placeholder, image, item.uri);
            }
            int index = mSelected.indexOf(item);
            if (index >= 0) {
                TextView mark = new TextView(MatisseActivity.this);
                mark.setText(mSpec.countable ? String.valueOf(index + 1) : "✓");
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xFF1E8AE8);
                mark.setGravity(Gravity.CENTER);
                int markSize = mCellSize / 4;
                cell.addView(mark, new FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END));
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(item);
                }
            });
            return cell;
        }
    }
}
