/*
 * Shows the subcategories of one category, rebuilt from the preference keys that
 * SplashActivity.parseResponse writes. The category index arrives as the "menu" extra and selects
 * the category name. That name and each subcategory name then form the keys for counts, names and
 * image URLs. Each entry becomes an ItemModel in itemList, which backs the ListView. A tap shows
 * an interstitial and then opens SubActivity with that entry's title and image list.
 */
package com.ZallaNor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.mobile.base.ads.internal.util.MobileAdsUtils;
import app.prefs.PrefsSource;
import app.prefs.PrefsStore;
import app.adapter.ItemListAdapter;
import app.ads.InterstitialAdManager;
import app.font.FontApplier;
import app.font.ItemModel;

import com.ZallaNor.R;

import core.app.support.util.AdUtils;

import java.util.ArrayList;

public class ListActivity extends AppCompatActivity {
    public ListView listMain;
    public TextView txtTitle;
    public ImageView imgBack;
    public ArrayList<ItemModel> itemList = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list);
        FontApplier.DEFAULT_FONT.applyFont(this, findViewById(android.R.id.content));
        this.txtTitle = (TextView) findViewById(R.id.txtTitle);
        this.imgBack = (ImageView) findViewById(R.id.imgBack);
        this.txtTitle.setText(getString(R.string.index));
        FontApplier.DEFAULT_FONT.applyTypeface(this, this.txtTitle);
        // Defaults to 0 when the extra is missing, which picks the first category.
        int categoryIndex = getIntent().getIntExtra("menu", 0);
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ListActivity.this.onBackPressed();
            }
        });
        AdUtils.loadListAds(this, false, false);
        PrefsSource prefsSource = MobileAdsUtils.getPrefs();
        // For index 1 this reads "name1", and the count below comes from "arraySize21". Both match
        // the keys the splash screen stores per category index.
        String key = "name" + categoryIndex;
        String categoryName = ((PrefsStore) prefsSource).getString(key);
        int subCount = ((PrefsStore) MobileAdsUtils.getPrefs()).getInt("arraySize2" + categoryIndex);
        for (int i = 0; i < subCount; i++) {
            // Subcategory keys use the category name, not its index. With name N, the first
            // subcategory is under "nameN0" and its image count is under "arraySize3N0".
            String subName = ((PrefsStore) MobileAdsUtils.getPrefs()).getString("name" + categoryName + i);
            int imageCount = ((PrefsStore) MobileAdsUtils.getPrefs()).getInt("arraySize3" + categoryName + i);
            ArrayList<String> images = new ArrayList<>();
            for (int j = 0; j < imageCount; j++) {
                // Image keys use only the subcategory name and image index, so image 0 of
                // subcategory S is read from "imagesS0".
                images.add(((PrefsStore) MobileAdsUtils.getPrefs()).getString("images" + subName + j));
            }
            ItemModel itemModel = new ItemModel();
            itemModel.title = subName;
            itemModel.items = images;
            this.itemList.add(itemModel);
        }
        // The adapter is created only after itemList is fully built, and click positions index
        // straight into that same list.
        ItemListAdapter itemListAdapter = new ItemListAdapter(this, this.itemList);
        this.listMain = (ListView) findViewById(R.id.listMain);
        this.listMain.setAdapter(itemListAdapter);
        this.listMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void openSubActivity(int position) {
                Intent intent = new Intent(ListActivity.this, SubActivity.class);
                intent.putExtra("title", ListActivity.this.itemList.get(position).title);
                // The cast selects the Serializable overload of putExtra, so the whole list
                // travels in the intent.
                intent.putExtra("image", (ArrayList) ListActivity.this.itemList.get(position).items);
                ListActivity.this.startActivity(intent);
            }

            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                new InterstitialAdManager().showInterstitial(ListActivity.this, true, () -> openSubActivity(position));
                Log.w("images", String.valueOf(ListActivity.this.itemList.get(position).items.size()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
