// A small stand-in for Gligar (com.opensooq.supernova.gligar), which no registry serves.
// Replaces its GligarPicker: starts the system image picker (through PickerActivity, which the
// manifest declares) and returns RESULT_OK with the chosen images as file paths, a String[] in
// the extra "images", to the activity or fragment that asked, under its request code.
package com.opensooq.supernova.gligar;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class GligarPicker {

    public static final String IMAGES_RESULT = "images";
    private static final String LIMIT = "limit";

    private int requestCode;
    private int limit = 10;
    private Activity activity;
    private Fragment fragment;

    public GligarPicker requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public GligarPicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public GligarPicker withFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public GligarPicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    public void show() {
        if (fragment != null) {
            fragment.startActivityForResult(new Intent(fragment.requireContext(), PickerActivity.class).putExtra(LIMIT, limit), requestCode);
        } else {
            activity.startActivityForResult(new Intent(activity, PickerActivity.class).putExtra(LIMIT, limit), requestCode);
        }
    }

    /** Opens the system picker and turns the chosen images into files in the cache folder. */
    public static class PickerActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(LIMIT, 10) > 1);
                startActivityForResult(pick, 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            ArrayList<Uri> uris = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                if (clip == null && data.getData() != null) uris.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            File dir = new File(getCacheDir(), "gligar");
            dir.mkdirs();
            ContentResolver resolver = getContentResolver();
            for (Uri uri : uris) {
                // The system picker cannot cap how many images are chosen, so images past the
                // limit are dropped here, while the library's own gallery stops the selection in
                // its screen.
                if (paths.size() == getIntent().getIntExtra(LIMIT, 10)) break;
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
                File file = new File(dir, System.currentTimeMillis() + "_" + paths.size() + "." + (ext == null ? "jpg" : ext));
                try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    paths.add(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (paths.isEmpty()) setResult(RESULT_CANCELED);
            else setResult(RESULT_OK, new Intent().putExtra(IMAGES_RESULT, paths.toArray(new String[0])));
            finish();
        }
    }
}
