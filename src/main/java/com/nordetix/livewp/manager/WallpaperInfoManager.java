/*
 * Holds a fixed catalog of fourteen cartoon wallpapers, each pairing a name, a preview drawable id
 * and a share link. The list is filled once, when the eagerly created static instance is
 * constructed during class loading, and is then read either by index or as a whole.
 */
package com.nordetix.livewp.manager;

import com.nordetix.lib.cartoon.R;

import java.util.ArrayList;

public class WallpaperInfoManager {
    /**
     * Created during class initialization, so the catalog is filled before the first getInstance
     * call; the field is public and non-final, so it can also be reached directly.
     */
    public static WallpaperInfoManager wallpaperInfoManager = new WallpaperInfoManager();
    private ArrayList<WallpaperDetail> wpList = new ArrayList<>();

    private WallpaperInfoManager() {
        initData();
    }

    public static WallpaperInfoManager getInstance() {
        return wallpaperInfoManager;
    }

    /**
     * Entries are added in display order, and the position of each add is the index
     * getWallpaperDetail uses, so reordering these lines changes which wallpaper an index returns.
     */
    private void initData() {
        wpList.add(new WallpaperDetail("CartoonWP20160523a", R.drawable.cartoon1_preview, "http://bit.ly/1sxya0g"));
        wpList.add(new WallpaperDetail("CartoonWP20160523b", R.drawable.cartoon2_preview, "http://bit.ly/1Rk0bNw"));
        wpList.add(new WallpaperDetail("CartoonWP20160523c", R.drawable.cartoon3_preview, "http://bit.ly/1TqnVqO"));
        wpList.add(new WallpaperDetail("CartoonWP20160523d", R.drawable.cartoon4_preview, "http://bit.ly/1Tqnvkb"));
        wpList.add(new WallpaperDetail("CartoonWP20160523e", R.drawable.cartoon5_preview, "http://bit.ly/1TqnLQ9"));
        wpList.add(new WallpaperDetail("CartoonWP20160523f", R.drawable.cartoon6_preview, "http://bit.ly/27QC98V"));
        wpList.add(new WallpaperDetail("CartoonWP20160523g", R.drawable.cartoon7_preview, "http://bit.ly/1s4vqaW"));
        wpList.add(new WallpaperDetail("CartoonWP20160523h", R.drawable.cartoon8_preview, "http://bit.ly/25huzFC"));
        wpList.add(new WallpaperDetail("CartoonWP20160523i", R.drawable.cartoon9_preview, "http://bit.ly/1XrttAY"));
        wpList.add(new WallpaperDetail("CartoonWP20160523j", R.drawable.cartoon10_preview, "http://bit.ly/1WKj2cw"));
        wpList.add(new WallpaperDetail("CartoonWP20160523k", R.drawable.cartoon11_preview, "http://bit.ly/1TF7nK5"));
        wpList.add(new WallpaperDetail("CartoonWP20160523m", R.drawable.cartoon12_preview, "http://bit.ly/1TRvj93"));
        wpList.add(new WallpaperDetail("CartoonWP20160523n", R.drawable.cartoon13_preview, "http://bit.ly/1sxyo7B"));
        wpList.add(new WallpaperDetail("CartoonWP20160523p", R.drawable.cartoon14_preview, "http://bit.ly/1TqoErW"));

    }

    /**
     * Plain value holder; its constructor takes the drawable id before the share link, unlike the
     * order of the fields.
     */
    public static class WallpaperDetail {
        public String wpName;
        public String wpShareUri;
        public int wpPreviewPhotoID;

        public WallpaperDetail(String wpName, int wpPreviewPhotoID, String wpShareUri) {
            this.wpName = wpName;
            this.wpPreviewPhotoID = wpPreviewPhotoID;
            this.wpShareUri = wpShareUri;
        }

        public String getWpName() {
            return wpName;
        }

        public String getWpShareUri() {
            return wpShareUri;
        }

        public int getWpPreviewPhotoID() {
            return wpPreviewPhotoID;
        }
    }

    /**
     * Goes straight to ArrayList.get, so any index outside 0 to 13 throws
     * IndexOutOfBoundsException.
     */
    public WallpaperDetail getWallpaperDetail(int index) {
        return wpList.get(index);
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes the catalog
     * for every later reader.
     */
    public ArrayList<WallpaperDetail> getWpList() {
        return wpList;
    }
}
