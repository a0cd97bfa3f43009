/*
 * Shows a full-screen, swipeable pager of images passed in through intent extras and reports the
 * last viewed index back to the caller. onCreate decodes a JSON list from the "images" extra,
 * choosing post image records or plain chat image strings by the sign of ORIENT_INT. It then wires
 * an adapter and a page listener that keep the counter text and currentPosition in step, and jumps
 * to the requested page. A back press returns currentPosition, and any failure during setup is
 * logged and closes the screen.
 */
package com.evrorel.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.ImagesResponse;
import com.evrorel.view.adapter.SlidingImageAdapter;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import java.util.ArrayList;

public class ImageSliderActivity extends BaseActivity {

    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    @BindView(R.id.post_details_images_num)
    TextView imagesCount;

    @BindView(R.id.images_pager)
    ViewPager viewPager;

    @BindView(R.id.image_slider_layout)
    RelativeLayout imageSliderLayout;

    boolean needBackWhenChangeOrientation = false;
    int orientationDegree = 0;
    /**
     * Only one of images and chatImages is filled in onCreate; the other stays null and decides
     * which adapter constructor is used.
     */
    ArrayList<ImagesResponse> images;
    ArrayList<String> chatImages;

    int currentPosition;
    int totalImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception thrown during setup is printed, written to the log file and ends the
        // activity instead of leaving a half-built screen.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_image_slider);
            ButterKnife.bind(this);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }

            // Slidr lets the user dismiss the activity by dragging vertically.
            SlidrConfig config = new SlidrConfig.Builder()
                    .position(SlidrPosition.VERTICAL)
                    .build();
            Slidr.attach(ImageSliderActivity.this, config);


            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                currentPosition = bundle.getInt("selected_position");
                orientationDegree = bundle.getInt("ORIENT_INT");
                // A missing ORIENT_INT reads as 0 and so selects post images; a value of -1, for
                // example, treats the same extra as a list of strings.
                if (orientationDegree >= 0) {
                    images = (ArrayList<ImagesResponse>) JsonUtil.deserializeToList(bundle.getString("images"), ImagesResponse.class);
                }else{
                    chatImages = (ArrayList<String>) JsonUtil.deserializeToList(bundle.getString("images"), String.class);

                }

                needBackWhenChangeOrientation = bundle.getBoolean("CHNG_ORIENT");
                if (images != null) {
                    totalImages = images.size();
                } else if (chatImages != null) {
                    totalImages = chatImages.size();
                }
                // The counter starts at 1 regardless of selected_position; if that position is not
                // 0, the setCurrentItem call below fires onPageSelected and corrects the counter.
                imagesCount.setText("1/" + totalImages);
                if (images != null) {
                    SlidingImageAdapter slidingImageAdapter = new SlidingImageAdapter(null, ImageSliderActivity.this, images, true);
                    viewPager.setAdapter(slidingImageAdapter);
                }else{
                    SlidingImageAdapter slidingImageAdapter = new SlidingImageAdapter(ImageSliderActivity.this, chatImages);
                    viewPager.setAdapter(slidingImageAdapter);

                }
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Integer addition runs before string concatenation, so position 2 of 5
                        // shows "3/5", not "21/5".
                        imagesCount.setText(position + 1 + "/" + totalImages);
                        currentPosition = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // The listener is attached first so that this jump is reported through
                // onPageSelected.
                viewPager.setCurrentItem(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("open slider problem ", e);
            ImageSliderActivity.this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The zero-based index of the last page shown is returned under "result" with RESULT_OK
        // before the normal back handling closes the screen.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", currentPosition);
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
    }
}
