/*
 * Shows a swipeable photo viewer: the launching intent carries a JSON array of photos, Gson
 * decodes it into AttachPhotoModel items, and an ImagePagerAdapter feeds them to a ViewPager.
 * onCreate closes the activity when the JSON is missing, unparsable or yields no items, so later
 * methods can rely on a non-empty images list until onDestroy clears it. The start page is read
 * from saved state or the intent under the same "photo_current" key that onSaveInstanceState
 * writes. Toolbar menu actions work on the largest-size URL of the photo under the pager, and
 * slide animations are applied both on open in onCreate and on close in finish.
 */
package org.caldalia.vkvideoapp.viewimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.attaches.models.AttachPhotoModel;
import org.caldalia.vkvideoapp.models.DownloadDataModel;

import unnamed.AnimRes;
import unnamed.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.HistoryState;
import unnamed.IdRes;
import unnamed.ImagePagerAdapter;
import unnamed.LayoutRes;
import unnamed.LocaleHelper;
import unnamed.MenuRes;
import unnamed.ReportDialog;
import unnamed.StringRes;
import unnamed.TaskRunnable;
import unnamed.ViewPagerListener;
import com.google.gson.Gson;

public class ViewImageActivity extends AppCompatActivity {

    /**
     * Page used when neither saved state nor the intent carries "photo_current"; it is also the
     * index below which onCreate skips setCurrentItem, since the pager already starts at 0.
     */
    public static final int DEFAULT_PAGE = 0;
    public int currentPosition;
    /**
     * Raw list of AttachPhotoModel items decoded in onCreate; menu handlers cast each element back
     * to AttachPhotoModel, and onDestroy sets it to null.
     */
    public ArrayList images;
    public Toolbar toolbar;
    public ViewPager viewPager;
    /**
     * Posted on the toolbar by onCreateOptionsMenu and kept here so it can be removed before a
     * repost and again in onDestroy.
     */
    public TaskRunnable hideControlsTask;
    /**
     * Registered on the pager in onCreate and unregistered in onDestroy; the same instance is
     * needed for removal to match.
     */
    public final ViewPagerListener pageChangeListener = new ViewPagerListener(0, this);

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context returned by
        // LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public final void finish() {
        super.finish();
        // API 34 and later use overrideActivityTransition; older releases use
        // overridePendingTransition with the same animation pair, applied after super.finish().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, AnimRes.stay_from_left, AnimRes.from_left);
        } else {
            overridePendingTransition(AnimRes.stay_from_left, AnimRes.from_left);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routes the Up arrow through the overridden finish so the close animation runs, and
        // returns true to mark the event handled.
        finish();
        return true;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must still be called before finishing, as Android requires; passing null
        // discards any saved state, and no UI is built.
        if (AppUtils.shouldFinishOnCreate()) {
            super.onCreate(null);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // A null or empty extra closes the viewer at once.
        String imagesJson = intent.getStringExtra("photo_items_json");
        if (imagesJson == null || imagesJson.isEmpty()) {
            finish();
            return;
        }

        try {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<AttachPhotoModel>,
            // so Gson builds AttachPhotoModel elements instead of generic maps.
            Type listType = new TypeToken<ArrayList<AttachPhotoModel>>(){}.getType();
            images = (ArrayList) new Gson().fromJson(new StringReader(imagesJson), TypeToken.get(listType));
        } catch (Exception e) {
            // malformed JSON leaves images unset and the activity closes below
        }

        // Covers both a failed parse and valid but useless input; for example "[]" decodes to an
        // empty list and the activity closes.
        if (images == null || images.isEmpty())
        {
            finish();
            return;
        }

        // Saved state takes priority over the intent, so a recreated activity reopens on the saved
        // page rather than the launch page; both sources fall back to 0.
        currentPosition = savedInstanceState != null
                ? savedInstanceState.getInt("photo_current", DEFAULT_PAGE)
                : intent.getIntExtra("photo_current", DEFAULT_PAGE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, AnimRes.to_left, AnimRes.stay_to_left);
        } else {
            overridePendingTransition(AnimRes.to_left, AnimRes.stay_to_left);
        }

        // Application.tvMode chooses the layout; both layouts must provide the toolbar, appbar and
        // view_pager ids looked up below.
        setContentView(Application.tvMode ? LayoutRes.activity_viewimage_tv : LayoutRes.activity_viewimage);

        toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        View appBar = findViewById(IdRes.appbar);
        // bringToFront moves the app bar to the end of its parent's child order, so it is drawn
        // over its siblings.
        appBar.bringToFront();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Gives the toolbar's navigation button a fixed id and points its down-focus at the pager,
        // so D-pad focus can move from the Up arrow to the images.
        View navButton = AppUtils.findNavigationButton(toolbar);
        if (navButton != null) {
            navButton.setId(IdRes.toolbar_nav_button);
            navButton.setNextFocusDownId(IdRes.view_pager);
        }

        ImagePagerAdapter adapterImages = new ImagePagerAdapter(getSupportFragmentManager(), images);

        viewPager = findViewById(IdRes.view_pager);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(adapterImages);
        // Sets the title directly for the start page; for example, position 2 of 5 photos shows "3
        // / 5".
        updateTitle(currentPosition);
        // Jumps to the start page without a smooth scroll; position 0 needs no call.
        if (currentPosition > DEFAULT_PAGE) {
            viewPager.setCurrentItem(currentPosition, false);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Each time the menu is created, any pending hide task is removed before a new one is
        // posted, so only one is queued on the toolbar.
        getMenuInflater().inflate(MenuRes.view_image, menu);
        View toolbarView = this.toolbar;
        if (toolbarView != null) {
            TaskRunnable task = this.hideControlsTask;
            if (task != null) {
                toolbarView.removeCallbacks(task);
            }
            this.hideControlsTask = new TaskRunnable(21, ViewImageActivity.this);
            toolbarView.post(this.hideControlsTask);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // Detaches the listener and adapter before dropping references, then removes the pending
        // toolbar task so it cannot run after destruction.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.setAdapter(null);
        }
        View toolbarView = this.toolbar;
        if (toolbarView != null) {
            if (hideControlsTask != null) {
                toolbarView.removeCallbacks(hideControlsTask);
            }
        }
        viewPager = null;
        toolbar = null;
        hideControlsTask = null;
        images = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Uses the pager's live page when the pager exists and falls back to currentPosition
        // otherwise; an index outside images falls through to the default handling.
        int currentItem = viewPager != null ? viewPager.getCurrentItem() : currentPosition;
        if (images != null && currentItem >= 0 && currentItem < images.size())
        {
            AttachPhotoModel item_data = (AttachPhotoModel) images.get(currentItem);

            // Every action needs sizes.max; a photo without it leaves all items to super.
            if (item_data.sizes != null && item_data.sizes.max != null)
            {
                String url = item_data.sizes.max.src;

                if (itemId == IdRes.open_with) {
                    AppUtils.openLinkWithChooser(ViewImageActivity.this, url, "image/*", true, StringRes.open_with);
                    return true;
                }

                if (itemId == IdRes.open_with_browser) {
                    AppUtils.openLink(ViewImageActivity.this, url, null, true);
                    return true;
                }

                if (itemId == IdRes.copy_link) {
                    AppUtils.copyToClipboard(ViewImageActivity.this, url, StringRes.link_copied);
                    return true;
                }

                if (itemId == IdRes.share) {
                    AppUtils.shareText(ViewImageActivity.this, url, getString(StringRes.image));
                    return true;
                }

                if (itemId == IdRes.report) {
                    // The report dialog identifies the photo by owner_id and id, with "photo" as
                    // the content type.
                    AppUtils.showDialog(ViewImageActivity.this, ReportDialog.newInstance(item_data.owner_id, item_data.id, "photo"));
                    return true;
                }

                if (itemId == IdRes.save) {
                    AppUtils.startDownload(ViewImageActivity.this, new DownloadDataModel(url, 1));
                    return true;
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After request 200 is answered, only the first grant result is checked; on a grant, the
        // downloads queued in HistoryState.instance.pendingItems start as one batch and the queue
        // is cleared, while a denial leaves the queue untouched.
        if (requestCode == 200) {
            HistoryState state = HistoryState.instance;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && state != null && !state.pendingItems.isEmpty()) {
                AppUtils.startDownload(ViewImageActivity.this, state.pendingItems);
                state.pendingItems.clear();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key onCreate reads back.
        outState.putInt("photo_current", currentPosition);
    }

    /**
     * Shows a 1-based "current / total" title; a null or empty list leaves the title unchanged.
     */
    public final void updateTitle(int position) {
        if (images != null && !images.isEmpty())
        {
            setTitle((position + 1) + " / " + images.size());
        }
    }
}
