/*
 * start puts the image list and the start index into the intent, and onCreate reads them back. It
 * feeds a ViewPager2 whose adapter makes one full-size ImageView per page and loads each URL with
 * ImageLoader. A page callback keeps the n/total label current. The first page is chosen without
 * animation when the index is in range.
 */
package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.luhaoming.libraries.photoviewer.ImageBean;

import com.a3733.gamebox.R;

import image.ImageLoader;

import java.util.ArrayList;

/**
 * Pages through images full screen, starting at the tapped one; a tap on an image closes the
 * viewer.
 */
public class ImageViewerActivity extends AppCompatActivity {

    /** ArrayList<ImageBean> (Parcelable) extra. */
    public static final String EXTRA_IMAGES = "images";
    /** int extra: index of the first image shown. */
    public static final String EXTRA_POSITION = "position";

    public static void start(Activity activity, ArrayList<ImageBean> images, int position) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        // A null list is sent as an empty list.
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, images == null ? new ArrayList<ImageBean>() : images);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ArrayList<ImageBean> images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        // Falls back to an empty list when the extra is missing, so getItemCount and the label
        // never touch null.
        final ArrayList<ImageBean> list = images == null ? new ArrayList<ImageBean>() : images;
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        final TextView tvIndex = findViewById(R.id.tvIndex);
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
                ImageView imageView = (ImageView) holder.itemView;
                // Clears the recycled view first, so the previous image does not show while the
                // new one loads.
                imageView.setImageDrawable(null);
                ImageLoader.displayImage(ImageViewerActivity.this, list.get(pos).getUrl(), imageView);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                // For example, the third of five pages has pos 2 and shows 3/5.
                tvIndex.setText((pos + 1) + "/" + list.size());
            }
        });
        // A negative or out-of-range index is ignored, and the viewer stays on the first page.
        if (position >= 0 && position < list.size()) {
            // false turns off the scroll animation, so the start image shows at once.
            viewPager.setCurrentItem(position, false);
        }
        // The label is written directly so it is filled even if onPageSelected has not run for the
        // start page; an empty list leaves it blank.
        tvIndex.setText(list.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + list.size());
    }
}
