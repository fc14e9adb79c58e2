/*
 * Lists device images from MediaStore, newest first, in a three-column grid built in code, with an
 * optional first cell that launches the camera. When the camera cell is shown, each image sits one
 * grid position after its list index. In single mode a tap returns one path at once. In multi mode
 * a tap toggles membership in selected, and the top button returns the list. A photo taken with
 * the camera replaces any selection and returns immediately. Every return goes through
 * finishWithResult, which puts selected under MultiImageSelector.EXTRA_RESULT.
 */
package com.dalretec.doctor.image.selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择页：按时间倒序列出设备上的图片，可选拍照；单选时点一张即返回，多选时点“确定”返回
 */
public class MultiImageSelectorActivity extends Activity {

    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_COUNT = "max_select_count";
    static final String EXTRA_MULTI = "select_count_mode";
    private static final int REQ_CAMERA = 100;

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean showCamera;
    private boolean multi;
    private int count;
    private File cameraFile;
    private TextView tvSubmit;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        multi = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        count = getIntent().getIntExtra(EXTRA_COUNT, 9);
        // Images load before the grid and adapter exist, so the adapter's first count already
        // includes them.
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvSubmit = new TextView(this);
        tvSubmit.setGravity(Gravity.CENTER);
        tvSubmit.setBackgroundColor(Color.parseColor("#E63B3B"));
        tvSubmit.setTextColor(Color.WHITE);
        tvSubmit.setOnClickListener(v -> finishWithResult());
        // In single mode the button stays hidden because a tap returns at once.
        tvSubmit.setVisibility(multi ? View.VISIBLE : View.GONE);
        root.addView(tvSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        // A height of 0 with weight 1 lets the grid take all the space below the 48 dp button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        refreshSubmit();
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            // Rows whose path is null, or whose file no longer exists, are skipped; a null cursor
            // leaves the list empty, so the grid shows only the camera cell if it is enabled.
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void onItemClick(int position) {
        if (showCamera && position == 0) {
            openCamera();
            return;
        }
        // With the camera cell shown, grid position 1 is images index 0.
        String path = images.get(showCamera ? position - 1 : position);
        if (!multi) {
            selected.add(path);
            finishWithResult();
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < count) {
            selected.add(path);
        }
        refreshSubmit();
        // Redraws every cell so the red overlay follows the selection.
        adapter.notifyDataSetChanged();
    }

    private void refreshSubmit() {
        tvSubmit.setText("确定(" + selected.size() + "/" + count + ")");
        // Disabled while the list is empty; finishWithResult also returns early for an empty list.
        tvSubmit.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file is kept in cameraFile so onActivityResult can find the photo; the camera app
        // writes to the file Uri given as EXTRA_OUTPUT.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQ_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request with RESULT_OK and a file that now exists counts; a cancelled
        // capture keeps the page open.
        if (requestCode == REQ_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            // Replaces earlier picks even in multi mode, so the photo is returned alone.
            selected.clear();
            selected.add(cameraFile.getAbsolutePath());
            finishWithResult();
        }
    }

    private void finishWithResult() {
        if (selected.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, selected);
        // Leaving by the back button without this call gives the caller Activity's default
        // RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 48 dp at density 2.75 is 132, plus 0.5 gives 132.5, which
        // the cast truncates to 132.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Not used: clicks map positions to paths directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Before layout the parent width is 0, so cells fall back to the 100 dp minimum
            // height.
            int size = parent.getWidth() / 3;
            if (showCamera && position == 0) {
                TextView camera = new TextView(MultiImageSelectorActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(size, dp(100))));
                return camera;
            }
            String path = images.get(showCamera ? position - 1 : position);
            // convertView is never reused; each call builds a new cell and decodes the file again.
            FrameLayout cell = new FrameLayout(MultiImageSelectorActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(size, dp(100))));
            ImageView image = new ImageView(MultiImageSelectorActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of each side, so a 4000 x 3000 photo loads as 1000 x 750, on
            // the thread that calls getView.
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(path, options));
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (selected.contains(path)) {
                // Selected cells get a translucent red foreground over the image.
                cell.setForeground(new android.graphics.drawable.ColorDrawable(0x66E63B3B));
            }
            return cell;
        }
    }
}
