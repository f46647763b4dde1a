// Stand-in for BGA photopicker's preview screen (cn.bingoogolapple.photopicker), which no registry
// serves. A real screen: it shows one photo at a time (loaded with Glide), starting at the given
// position; a tap on the left or right half goes to the previous or next photo, and the top bar
// selects or unselects the shown photo, up to the maximum count. Leaving it, by its done button or
// back, returns the selection. The host app's manifest must declare this activity.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.app.Activity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW = "preview_photos";
    private static final String EXTRA_POSITION = "current_position";
    private static final String EXTRA_MAX = "max_choose_count";

    private ArrayList<String> previewPhotos;
    private ArrayList<String> selected;
    private int position;
    private int max;
    private ImageView image;
    private TextView counter;
    private TextView toggle;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW, photos);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            intent.putExtra(EXTRA_POSITION, position);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED, photos);
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            intent.putExtra(EXTRA_MAX, count);
            return this;
        }

        /** Photos just taken and photos picked earlier are previewed the same way here. */
        public IntentBuilder isFromTakePhoto(boolean fromTakePhoto) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent data) {
        return BGAPhotoPickerActivity.getSelectedPhotos(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        previewPhotos = state == null ? null : state.getStringArrayList(EXTRA_PREVIEW);
        if (previewPhotos == null) {
            previewPhotos = new ArrayList<>();
        }
        selected = state == null ? null : state.getStringArrayList(BGAPhotoPickerActivity.EXTRA_SELECTED);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        position = state == null ? 0 : state.getInt(EXTRA_POSITION, 0);
        max = state == null ? 9 : state.getInt(EXTRA_MAX, 9);

        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        counter = label(padding);
        toggle = label(padding);
        TextView done = label(padding);
        done.setText("完成");
        bar.addView(counter, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(toggle);
        bar.addView(done);

        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(Color.BLACK);
        image.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && !previewPhotos.isEmpty()) {
                int step = event.getX() < v.getWidth() / 2f ? -1 : 1;
                position = Math.max(0, Math.min(previewPhotos.size() - 1, position + step));
                show();
            }
            return true;
        });
        toggle.setOnClickListener(v -> {
            if (previewPhotos.isEmpty()) {
                return;
            }
            String photo = previewPhotos.get(position);
            if (!selected.remove(photo) && selected.size() < max) {
                selected.add(photo);
            }
            show();
        });
        done.setOnClickListener(v -> finish());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        show();
    }

    private TextView label(int padding) {
        TextView view = new TextView(this);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void show() {
        if (previewPhotos.isEmpty()) {
            counter.setText("0/0");
            toggle.setText("");
            return;
        }
        position = Math.max(0, Math.min(previewPhotos.size() - 1, position));
        String photo = previewPhotos.get(position);
        counter.setText((position + 1) + "/" + previewPhotos.size());
        toggle.setText(selected.contains(photo) ? "已选择" : "选择");
        Glide.with(image).load(photo).into(image);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_PREVIEW, previewPhotos);
        outState.putStringArrayList(BGAPhotoPickerActivity.EXTRA_SELECTED, selected);
        outState.putInt(EXTRA_POSITION, position);
        outState.putInt(EXTRA_MAX, max);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED, selected));
        super.finish();
    }
}
