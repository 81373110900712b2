/*
 * Full-screen image viewer that reads a title and an image path from the launching intent. It
 * shows the title in the top bar and loads the image as a bitmap into a zoomable PhotoView through
 * Glide.
 */
package com.example.boya.importproject.activity.my_info.personalcard;

import com.bumptech.glide.Glide;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.boya.importproject.R;
import com.example.boya.importproject.activity.BaseActivity;
import com.bm.library.PhotoView;
import com.example.boya.importproject.activity.view.TopView;

public class ImageDeatilActivity extends BaseActivity {
    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.topView)
    TopView topView;
    @BindView(R.id.image_view)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgage_detail);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and it must precede initValues, which uses them.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        photoView.enable();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String imgpath = intent.getStringExtra("imgpath");
        topView.setTitle(title);
        Glide.with(getApplicationContext()).asBitmap()
                .load(imgpath)
                .into(photoView);
    }
}
