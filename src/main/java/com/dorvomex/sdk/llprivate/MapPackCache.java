/*
 * Locates and reads cached map-pack files under the directory from
 * AssetLoadingLogicKt.llCacheDirForDorvoMex(). Paths are built as cacheDir/llBaseAssets()/asset,
 * and an account's venue list sits at accounts/<accountId>/v5.json beneath that.
 * getLatestInstalledVersion reports that file's modification time as a UTC timestamp, and
 * getVenueList parses its JSON into an LLVenueList; both return null when the file is absent.
 */
package com.dorvomex.sdk.llprivate;

import android.content.Context;

import com.dorvomex.sdk.llpublic.LLVenueList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class MapPackCache {
   // Formats the modification time of cached files in UTC.
   private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss", Locale.US);
   private final File cacheDir = AssetLoadingLogicKt.llCacheDirForDorvoMex();

   protected MapPackCache(Context context) {
      // Creates the directory and any missing parents when it does not exist yet.
      if (!this.cacheDir.exists()) {
         this.cacheDir.mkdirs();
      }

   }

   public static MapPackCache getDefaultCache(Context context) {
      return new MapPackCache(context);
   }

   public File getCacheDirectory() {
      return this.cacheDir;
   }

   public String getLatestInstalledVersion(String accountId) {
      File venueListFile = new File(this.pathForAsset(this.venueListAsset(accountId)));
      // Hyphens separate the time fields, so a time reads like 13-05-09 rather than 13:05:09.
      return venueListFile.exists() ? dateFormat.format(venueListFile.lastModified()) : null;
   }

   public LLVenueList getVenueList(String accountId) {
      File venueListFile = new File(this.pathForAsset(this.venueListAsset(accountId)));
      if (venueListFile.exists()) {
         try {
            LLVenueList venueList = DataTransformationLogicKt.venueListJSONtoObj(InputStreamUtilities.readAll(new FileInputStream(venueListFile)));
            return venueList;
         } catch (FileNotFoundException e) {
            // Covers the file disappearing between the exists check and opening it, which yields
            // null just like a missing file.
            return null;
         }
      } else {
         return null;
      }
   }

   public String pathForAsset(String asset) {
      String absolutePath = this.cacheDir.getAbsolutePath();
      String separator = File.separator;
      String baseAssets = ResourceLocatorsKt.llBaseAssets();
      String assetSeparator = File.separator;
      return absolutePath + separator + baseAssets + assetSeparator + asset;
   }

   public String venueListAsset(String accountId) {
      // For accountId "abc" on a '/' platform this gives accounts/abc/v5.json.
      return "accounts" + File.separatorChar + accountId + File.separatorChar + "v5.json";
   }

   static {
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
   }
}
