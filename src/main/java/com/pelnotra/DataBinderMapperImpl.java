/*
 * Resolves a layout id and a root view into the matching typed binding object, and converts
 * between layout tags, layout ids and numeric ids. getDataBinder first narrows the incoming layout
 * id to a small local code through a sparse lookup table. It then checks the root view's tag
 * string against the one expected for that layout before it constructs the binding. getLayoutId
 * and convertBrIdToString read two nested tables, one keyed by tag and one keyed by the ids
 * declared in BR. All three tables are static and filled once in static initializers, so they must
 * list the same 33 layouts and the same ten ids as BR for the lookups to agree.
 */
package com.pelnotra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnotra.databinding.ActivityEqualizerBindingImpl;
import com.pelnotra.databinding.ActivityFavoriteBindingImpl;
import com.pelnotra.databinding.ActivityListDetailsBindingImpl;
import com.pelnotra.databinding.ActivityMainBindingImpl;
import com.pelnotra.databinding.ActivityPlayDetailsBindingImpl;
import com.pelnotra.databinding.ActivityPlayHistoryBindingImpl;
import com.pelnotra.databinding.ActivityPlayListBindingImpl;
import com.pelnotra.databinding.ActivityScanBindingImpl;
import com.pelnotra.databinding.ActivitySearchBindingImpl;
import com.pelnotra.databinding.ActivitySettingBindingImpl;
import com.pelnotra.databinding.ActivitySkinBindingImpl;
import com.pelnotra.databinding.ActivityTimedBindingImpl;
import com.pelnotra.databinding.AdUnifiedVideoBindingImpl;
import com.pelnotra.databinding.ContentMainBindingImpl;
import com.pelnotra.databinding.DialogAddPlayListBindingImpl;
import com.pelnotra.databinding.DialogBottomMainPlayListBindingImpl;
import com.pelnotra.databinding.DialogBottomPlayListBindingImpl;
import com.pelnotra.databinding.DialogBottomSongBindingImpl;
import com.pelnotra.databinding.DialogSetTimedBindingImpl;
import com.pelnotra.databinding.FragmentAlbumBindingImpl;
import com.pelnotra.databinding.FragmentArtistBindingImpl;
import com.pelnotra.databinding.FragmentBottomListBindingImpl;
import com.pelnotra.databinding.FragmentFolderBindingImpl;
import com.pelnotra.databinding.FragmentPlayListBindingImpl;
import com.pelnotra.databinding.FragmentSongListBindingImpl;
import com.pelnotra.databinding.ItemAlbumBindingImpl;
import com.pelnotra.databinding.ItemArtistBindingImpl;
import com.pelnotra.databinding.ItemBottomListBindingImpl;
import com.pelnotra.databinding.ItemFolderBindingImpl;
import com.pelnotra.databinding.ItemPlayListBindingImpl;
import com.pelnotra.databinding.ItemSkinListBindingImpl;
import com.pelnotra.databinding.ItemSongListBindingImpl;
import com.pelnotra.databinding.SongDetailsDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper. Every lookup here is static and is only read after class
 * initialization, so instances hold no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1 rather than 0 because a SparseIntArray lookup returns 0 for an
   * absent key, and getDataBinder treats 0 as a layout not handled here. Each code matches exactly
   * one case in the getDataBinder switch.
   */
  private static final int LAYOUT_ACTIVITYEQUALIZER = 1;

  private static final int LAYOUT_ACTIVITYFAVORITE = 2;

  private static final int LAYOUT_ACTIVITYLISTDETAILS = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPLAYDETAILS = 5;

  private static final int LAYOUT_ACTIVITYPLAYHISTORY = 6;

  private static final int LAYOUT_ACTIVITYPLAYLIST = 7;

  private static final int LAYOUT_ACTIVITYSCAN = 8;

  private static final int LAYOUT_ACTIVITYSEARCH = 9;

  private static final int LAYOUT_ACTIVITYSETTING = 10;

  private static final int LAYOUT_ACTIVITYSKIN = 11;

  private static final int LAYOUT_ACTIVITYTIMED = 12;

  private static final int LAYOUT_ADUNIFIEDVIDEO = 13;

  private static final int LAYOUT_CONTENTMAIN = 14;

  private static final int LAYOUT_DIALOGADDPLAYLIST = 15;

  private static final int LAYOUT_DIALOGBOTTOMMAINPLAYLIST = 16;

  private static final int LAYOUT_DIALOGBOTTOMPLAYLIST = 17;

  private static final int LAYOUT_DIALOGBOTTOMSONG = 18;

  private static final int LAYOUT_DIALOGSETTIMED = 19;

  private static final int LAYOUT_FRAGMENTALBUM = 20;

  private static final int LAYOUT_FRAGMENTARTIST = 21;

  private static final int LAYOUT_FRAGMENTBOTTOMLIST = 22;

  private static final int LAYOUT_FRAGMENTFOLDER = 23;

  private static final int LAYOUT_FRAGMENTPLAYLIST = 24;

  private static final int LAYOUT_FRAGMENTSONGLIST = 25;

  private static final int LAYOUT_ITEMALBUM = 26;

  private static final int LAYOUT_ITEMARTIST = 27;

  private static final int LAYOUT_ITEMBOTTOMLIST = 28;

  private static final int LAYOUT_ITEMFOLDER = 29;

  private static final int LAYOUT_ITEMPLAYLIST = 30;

  private static final int LAYOUT_ITEMSKINLIST = 31;

  private static final int LAYOUT_ITEMSONGLIST = 32;

  private static final int LAYOUT_SONGDETAILSDIALOG = 33;

  /**
   * Maps each incoming layout id to its local code. The initial capacity of 33 equals the number
   * of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Adding a layout takes four matching steps: a new code constant, an entry here, a switch case
    // in getDataBinder and a tag entry in InnerLayoutIdLookup. Without the entry here,
    // getDataBinder returns null for that layout even if the other three exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equalizer, LAYOUT_ACTIVITYEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_details, LAYOUT_ACTIVITYLISTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_details, LAYOUT_ACTIVITYPLAYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_history, LAYOUT_ACTIVITYPLAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_list, LAYOUT_ACTIVITYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_skin, LAYOUT_ACTIVITYSKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timed, LAYOUT_ACTIVITYTIMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_unified_video, LAYOUT_ADUNIFIEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_play_list, LAYOUT_DIALOGADDPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_main_play_list, LAYOUT_DIALOGBOTTOMMAINPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_play_list, LAYOUT_DIALOGBOTTOMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_song, LAYOUT_DIALOGBOTTOMSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_timed, LAYOUT_DIALOGSETTIMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artist, LAYOUT_FRAGMENTARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_list, LAYOUT_FRAGMENTBOTTOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder, LAYOUT_FRAGMENTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_list, LAYOUT_FRAGMENTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_list, LAYOUT_FRAGMENTSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist, LAYOUT_ITEMARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_list, LAYOUT_ITEMBOTTOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, LAYOUT_ITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_play_list, LAYOUT_ITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_skin_list, LAYOUT_ITEMSKINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_list, LAYOUT_ITEMSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_details_dialog, LAYOUT_SONGDETAILSDIALOG);
  }

  /**
   * Builds the binding for a layout with a single root view, using the tag on that view to confirm
   * it belongs to the layout named by layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0 from the sparse lookup, so the whole block is skipped
    // and the method reaches the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only codes 1 to 33 pass this test, and the switch below has one case for each of them.
    if(localizedLayoutId > 0) {
      // The tag is what ties the view to the layout named by layoutId. Reading it once before the
      // switch makes a missing tag fail the same way for every layout.
      final Object tag = view.getTag();
      // A view with no tag raises a RuntimeException rather than the IllegalArgumentException used
      // for a wrong tag, so the two failures can be told apart by type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals, so the tag must be a String with exactly the expected
      // text. A tag of any other type or text throws inside its own case rather than falling
      // through to the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEQUALIZER: {
          if ("layout/activity_equalizer_0".equals(tag)) {
            return new ActivityEqualizerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_equalizer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ActivityFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTDETAILS: {
          if ("layout/activity_list_details_0".equals(tag)) {
            return new ActivityListDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_details is invalid. Received: " + tag);
        }
        // For example, the activity_main layout id yields code 4 from the table. The view tag must
        // then be exactly layout/activity_main_0, and an ActivityMainBindingImpl is returned. A
        // tag of layout/activity_main_1 instead throws an IllegalArgumentException that names the
        // layout and the received tag.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYDETAILS: {
          if ("layout/activity_play_details_0".equals(tag)) {
            return new ActivityPlayDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYHISTORY: {
          if ("layout/activity_play_history_0".equals(tag)) {
            return new ActivityPlayHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIST: {
          if ("layout/activity_play_list_0".equals(tag)) {
            return new ActivityPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSKIN: {
          if ("layout/activity_skin_0".equals(tag)) {
            return new ActivitySkinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMED: {
          if ("layout/activity_timed_0".equals(tag)) {
            return new ActivityTimedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_timed is invalid. Received: " + tag);
        }
        case  LAYOUT_ADUNIFIEDVIDEO: {
          if ("layout/ad_unified_video_0".equals(tag)) {
            return new AdUnifiedVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_unified_video is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new ContentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDPLAYLIST: {
          if ("layout/dialog_add_play_list_0".equals(tag)) {
            return new DialogAddPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMMAINPLAYLIST: {
          if ("layout/dialog_bottom_main_play_list_0".equals(tag)) {
            return new DialogBottomMainPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_main_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMPLAYLIST: {
          if ("layout/dialog_bottom_play_list_0".equals(tag)) {
            return new DialogBottomPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSONG: {
          if ("layout/dialog_bottom_song_0".equals(tag)) {
            return new DialogBottomSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_song is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTIMED: {
          if ("layout/dialog_set_timed_0".equals(tag)) {
            return new DialogSetTimedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_timed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTIST: {
          if ("layout/fragment_artist_0".equals(tag)) {
            return new FragmentArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMLIST: {
          if ("layout/fragment_bottom_list_0".equals(tag)) {
            return new FragmentBottomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDER: {
          if ("layout/fragment_folder_0".equals(tag)) {
            return new FragmentFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYLIST: {
          if ("layout/fragment_play_list_0".equals(tag)) {
            return new FragmentPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGLIST: {
          if ("layout/fragment_song_list_0".equals(tag)) {
            return new FragmentSongListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUM: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTIST: {
          if ("layout/item_artist_0".equals(tag)) {
            return new ItemArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMLIST: {
          if ("layout/item_bottom_list_0".equals(tag)) {
            return new ItemBottomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDER: {
          if ("layout/item_folder_0".equals(tag)) {
            return new ItemFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLIST: {
          if ("layout/item_play_list_0".equals(tag)) {
            return new ItemPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKINLIST: {
          if ("layout/item_skin_list_0".equals(tag)) {
            return new ItemSkinListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_skin_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGLIST: {
          if ("layout/item_song_list_0".equals(tag)) {
            return new ItemSongListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGDETAILSDIALOG: {
          if ("layout/song_details_dialog_0".equals(tag)) {
            return new SongDetailsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for song_details_dialog is invalid. Received: " + tag);
        }
      }
    }
    // This return is reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every
    // known code either returns a binding or throws inside its case.
    return null;
  }

  /**
   * Handles a layout whose root is several views. The tag is taken from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] below
    // is within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag still throws here, before the switch is
      // reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases in this switch, a known layout whose first view has a tag also ends at the
      // null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder by turning a tag string back into the layout id. For
   * example, layout/item_album_0 yields the item_album id, while layout/item_album_1 yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. Because 0 is also the answer for an unknown
    // tag, callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup. Its map is therefore built only when
    // a tag is first looked up, not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only when it is non-null, so an absent key gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a numeric id; for example, 7 gives playList and 0 gives _all.
   * Any id outside 0 to 9 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one relies on. The list holds one mapper from the data binding
   * library's base adapters package, created fresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table behind convertBrIdToString. Because it is a separate nested class,
   * its static block runs on the first use of sKeys rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 10 equals the ten ids put in the block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // These keys and names must match the constants in BR one for one. An id added to BR but not
      // here makes convertBrIdToString return null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "dialog");
      sKeys.put(3, "fragment");
      sKeys.put(4, "isHistory");
      sKeys.put(5, "isShow");
      sKeys.put(6, "placeDrawableId");
      sKeys.put(7, "playList");
      sKeys.put(8, "skinBean");
      sKeys.put(9, "song");
    }
  }

  /**
   * Holds the tag-to-layout table behind getLayoutId, and it is initialized on first use in the
   * same way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity is taken from the count of 33 tags put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key is the exact tag string that getDataBinder tests for the same layout, so a tag
      // accepted there maps back here to the layout id it was resolved from. Changing a tag in one
      // place but not the other breaks that round trip, and getLayoutId then returns 0 for a tag
      // that getDataBinder accepts.
      sKeys.put("layout/activity_equalizer_0", R.layout.activity_equalizer);
      sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
      sKeys.put("layout/activity_list_details_0", R.layout.activity_list_details);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_play_details_0", R.layout.activity_play_details);
      sKeys.put("layout/activity_play_history_0", R.layout.activity_play_history);
      sKeys.put("layout/activity_play_list_0", R.layout.activity_play_list);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_skin_0", R.layout.activity_skin);
      sKeys.put("layout/activity_timed_0", R.layout.activity_timed);
      sKeys.put("layout/ad_unified_video_0", R.layout.ad_unified_video);
      sKeys.put("layout/content_main_0", R.layout.content_main);
      sKeys.put("layout/dialog_add_play_list_0", R.layout.dialog_add_play_list);
      sKeys.put("layout/dialog_bottom_main_play_list_0", R.layout.dialog_bottom_main_play_list);
      sKeys.put("layout/dialog_bottom_play_list_0", R.layout.dialog_bottom_play_list);
      sKeys.put("layout/dialog_bottom_song_0", R.layout.dialog_bottom_song);
      sKeys.put("layout/dialog_set_timed_0", R.layout.dialog_set_timed);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_artist_0", R.layout.fragment_artist);
      sKeys.put("layout/fragment_bottom_list_0", R.layout.fragment_bottom_list);
      sKeys.put("layout/fragment_folder_0", R.layout.fragment_folder);
      sKeys.put("layout/fragment_play_list_0", R.layout.fragment_play_list);
      sKeys.put("layout/fragment_song_list_0", R.layout.fragment_song_list);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_artist_0", R.layout.item_artist);
      sKeys.put("layout/item_bottom_list_0", R.layout.item_bottom_list);
      sKeys.put("layout/item_folder_0", R.layout.item_folder);
      sKeys.put("layout/item_play_list_0", R.layout.item_play_list);
      sKeys.put("layout/item_skin_list_0", R.layout.item_skin_list);
      sKeys.put("layout/item_song_list_0", R.layout.item_song_list);
      sKeys.put("layout/song_details_dialog_0", R.layout.song_details_dialog);
    }
  }
}
