package com.dorvomex.sdk.llprivate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Metadata;

// Lookups with keys or values of the wrong type are treated as misses instead of reaching the map.
@Metadata(
   d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u001e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001j\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0003`\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005\u00a8\u0006\u0006",
   d2 = {"Lcom/dorvomex/sdk/llprivate/LLDynamicPOIsList;", "Ljava/util/HashMap;", "", "Lcom/dorvomex/sdk/llprivate/LLDynamicPOIListEntry;", "Lkotlin/collections/HashMap;", "()V", "sdk_release"},
   k = 1,
   mv = {1, 8, 0},
   xi = 48
)
public final class LLDynamicPOIsList extends HashMap {
   public boolean containsKey(String key) {
      return super.containsKey(key);
   }

   @Override
   public final boolean containsKey(Object key) {
      return !(key instanceof String) ? false : this.containsKey((String)key);
   }

   public boolean containsValue(LLDynamicPOIListEntry value) {
      return super.containsValue(value);
   }

   @Override
   public final boolean containsValue(Object value) {
      return !(value instanceof LLDynamicPOIListEntry) ? false : this.containsValue((LLDynamicPOIListEntry)value);
   }

   public LLDynamicPOIListEntry get(String key) {
      return (LLDynamicPOIListEntry)super.get(key);
   }

   public final LLDynamicPOIListEntry get(Object key) {
      return !(key instanceof String) ? null : this.get((String)key);
   }

   public LLDynamicPOIListEntry getOrDefault(String key, LLDynamicPOIListEntry defaultValue) {
      return (LLDynamicPOIListEntry)super.getOrDefault(key, defaultValue);
   }

   public final LLDynamicPOIListEntry getOrDefault(Object key, LLDynamicPOIListEntry defaultValue) {
      return !(key instanceof String) ? defaultValue : this.getOrDefault((String)key, defaultValue);
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      return !(key instanceof String) ? defaultValue : this.getOrDefault((String)key, (LLDynamicPOIListEntry)defaultValue);
   }

   public boolean remove(String key, LLDynamicPOIListEntry value) {
      return super.remove(key, value);
   }

   @Override
   public final boolean remove(Object key, Object value) {
      if (!(key instanceof String)) {
         return false;
      } else {
         return !(value instanceof LLDynamicPOIListEntry) ? false : this.remove((String)key, (LLDynamicPOIListEntry)value);
      }
   }

   public LLDynamicPOIListEntry remove(String key) {
      return (LLDynamicPOIListEntry)super.remove(key);
   }

   public final LLDynamicPOIListEntry remove(Object key) {
      return !(key instanceof String) ? null : this.remove((String)key);
   }

   public Set<String> getKeys() {
      return super.keySet();
   }

   @Override
   public final Set<String> keySet() {
      return this.getKeys();
   }

   public Set<Map.Entry<String, LLDynamicPOIListEntry>> getEntries() {
      return super.entrySet();
   }

   @Override
   public final Set<Map.Entry<String, LLDynamicPOIListEntry>> entrySet() {
      return this.getEntries();
   }

   public int getSize() {
      return super.size();
   }

   @Override
   public final int size() {
      return this.getSize();
   }

   public Collection<LLDynamicPOIListEntry> getValues() {
      return super.values();
   }

   @Override
   public final Collection<LLDynamicPOIListEntry> values() {
      return this.getValues();
   }
}
