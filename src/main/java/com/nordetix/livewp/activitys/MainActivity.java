package com.nordetix.livewp.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nordetix.livewp.R;
import com.nordetix.livewp.coins.GetCoinsListener;
import com.nordetix.livewp.coins.RcAd;
import com.nordetix.livewp.manager.WallpaperInfoManager;
import com.nordetix.livewp.utils.downloadTask.DownLoadService;
import com.nordetix.livewp.widget.RateAppDialog;

import java.util.ArrayList;

public class MainActivity extends Activity implements GetCoinsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Creates the shared instance for this activity before any list or button tap asks for
        // coins.
        RcAd.getInstance(this);
        startService(new Intent(this, DownLoadService.class));

        // Rows keep wpList's order, so a tapped position indexes the same detail in onItemClick.
        final ArrayList<WallpaperInfoManager.WallpaperDetail> wpList = WallpaperInfoManager.getInstance().getWpList();
        ArrayList<String> names = new ArrayList<>();
        for (WallpaperInfoManager.WallpaperDetail detail : wpList) {
            names.add(detail.getWpName());
        }
        ListView listView = findViewById(R.id.lv_wallpaper);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WallpaperInfoManager.WallpaperDetail detail = wpList.get(position);
                RcAd.getCoins(MainActivity.this, MainActivity.this, false, position, detail.getWpShareUri(), detail.getWpName());
            }
        });
        findViewById(R.id.tv_more_coins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RcAd.getMoreCoins(MainActivity.this, MainActivity.this);
            }
        });
        findViewById(R.id.tv_rate_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RateAppDialog().showDialog(MainActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points here, so a newer activity's
        // reference is kept.
        if (RcAd.mActivity == this) {
            RcAd.mActivity = null;
        }
    }

    @Override
    public void onDialogClicked() {
        // Logged under tag "break"; the coins test looks for this line after the dialog tap.
        Log.e("break", "onDialogClicked");
    }
}
