// Stand-in for BGA photopicker's picker screen (cn.bingoogolapple.photopicker), which no registry
// serves. It picks for real through the system's image picker (ACTION_GET_CONTENT), copies each
// chosen image into the given camera file directory (the cache directory when none is given), so
// the app gets plain file paths, and returns the earlier selection followed by the new files, up
// to the maximum count. The host app's manifest must declare this activity.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BGAPhotoPickerActivity extends Activity {
    private static final String EXTRA_MAX = "max_choose_count";
    private static final String EXTRA_DIR = "camera_file_dir";
    static final String EXTRA_SELECTED = "selected_photos";
    private static final int REQUEST_PICK = 1;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File dir) {
            intent.putExtra(EXTRA_DIR, dir == null ? null : dir.getAbsolutePath());
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            intent.putExtra(EXTRA_MAX, count);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED, photos);
            return this;
        }

        /** The system picker scrolls its own grid, so there is nothing here to pause. */
        public IntentBuilder pauseOnScroll(boolean pause) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    /** The photos a picker or preview screen returned; empty when it returned none. */
    public static ArrayList<String> getSelectedPhotos(Intent data) {
        ArrayList<String> photos = data == null ? null : data.getStringArrayListExtra(EXTRA_SELECTED);
        return photos == null ? new ArrayList<>() : photos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> photos = getSelectedPhotos(getIntent());
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        String dirPath = getIntent().getStringExtra(EXTRA_DIR);
        File dir = dirPath != null ? new File(dirPath) : new File(getCacheDir(), "bga_photos");
        dir.mkdirs();
        for (Uri uri : uris) {
            if (photos.size() >= max) {
                break;
            }
            File out = new File(dir, "pick_" + System.currentTimeMillis() + "_" + photos.size() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
                if (in == null) {
                    continue;
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    os.write(buffer, 0, n);
                }
                photos.add(out.getAbsolutePath());
            } catch (IOException e) {
                out.delete();
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED, photos));
        finish();
    }
}
