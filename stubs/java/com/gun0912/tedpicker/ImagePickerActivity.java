// Stand-in for TedPicker's ImagePickerActivity (com.gun0912:tedpicker, which no registry here serves). It lets
// the system's document picker choose the photos and returns their Uris under "image_uris", as the app reads them.
package com.gun0912.tedpicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Cuts the picked Uris to the config's selectionLimit, showing the max-count message if one is
 * set, and answers RESULT_CANCELED when none, or fewer than selectionMin, come back. The picker
 * starts only on a fresh create, so a recreated activity just waits for its result.
 */
public class ImagePickerActivity extends Activity {
    public static final String EXTRA_IMAGE_URIS = "image_uris";
    private static final int REQUEST_PICK = 1;
    private static Config config = new Config();

    public static void setConfig(Config newConfig) {
        config = newConfig != null ? newConfig : new Config();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.selectionLimit > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.size() > config.selectionLimit) {
            if (config.maxCountMessageRes != 0) {
                Toast.makeText(this, config.maxCountMessageRes, Toast.LENGTH_LONG).show();
            }
            uris = new ArrayList<>(uris.subList(0, config.selectionLimit));
        }
        if (uris.isEmpty() || uris.size() < config.selectionMin) {
            if (!uris.isEmpty() && config.minCountMessageRes != 0) {
                Toast.makeText(this, config.minCountMessageRes, Toast.LENGTH_LONG).show();
            }
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_IMAGE_URIS, uris));
        }
        finish();
    }
}
