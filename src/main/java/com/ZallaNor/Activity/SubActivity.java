/*
 * Builds a pager with one page per image string from the starting intent and shows the title. It
 * attaches a page-change listener and next and previous buttons, each given this activity. The
 * public viewPager and pageCounter fields are set before any of these listeners is created.
 */
package com.ZallaNor.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import app.adapter.StringPagerAdapter;
import app.font.FontApplier;
import app.nav.NextClickListener;
import app.nav.PageChangeListener;
import app.nav.PreviousClickListener;
import app.pager.ViewPagerInsetsListener;

import com.ZallaNor.R;

import java.util.ArrayList;

/**
 * Pages through one subcategory's images: the "title" and "image" extras that ListActivity puts.
 */
public class SubActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TextView pageCounter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sub);
        FontApplier.DEFAULT_FONT.applyFont(this, findViewById(android.R.id.content));
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("title"));
        // Unchecked cast of the "image" extra; the extra must be present, because images.size() is
        // called on it below.
        ArrayList<String> images = (ArrayList<String>) getIntent().getSerializableExtra("image");
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.pageCounter = (TextView) findViewById(R.id.pageCounter);
        this.viewPager.setAdapter(new StringPagerAdapter(this, images));
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
        ViewCompat.setOnApplyWindowInsetsListener(this.viewPager, new ViewPagerInsetsListener(this.viewPager));
        findViewById(R.id.btnNext).setOnClickListener(new NextClickListener(this));
        findViewById(R.id.btnPrevious).setOnClickListener(new PreviousClickListener(this));
        // The counter starts at page one; with three images it reads "1/3".
        this.pageCounter.setText("1/" + images.size());
    }
}
