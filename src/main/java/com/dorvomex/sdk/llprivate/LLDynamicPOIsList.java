/*
 * Wraps a HashMap from String keys to LLDynamicPOIListEntry values and gives each Object-typed
 * lookup a typed twin. Each Object overload checks the argument's runtime type, then casts and
 * calls the typed overload, which calls the HashMap method through super. The final view methods
 * keySet, entrySet, size and values route through getKeys, getEntries, getSize and getValues, so
 * both names return the same HashMap views.
 */
package com.dorvomex.sdk.llprivate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;


// Lookups with keys or values of the wrong type are treated as misses instead of reaching the map.
public final class LLDynamicPOIsList extends HashMap<String, LLDynamicPOIListEntry> {
   /**
    * Calls super rather than this, because this.containsKey with a String would resolve back to
    * this same overload and recurse forever.
    */
   public boolean containsKey(String key) {
      return super.containsKey(key);
   }

   @Override
   public final boolean containsKey(Object key) {
      // A null key fails instanceof, so this reports false even if a null key was stored through
      // put.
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
      return super.get(key);
   }

   public final LLDynamicPOIListEntry get(Object key) {
      return !(key instanceof String) ? null : this.get((String)key);
   }

   public LLDynamicPOIListEntry getOrDefault(String key, LLDynamicPOIListEntry defaultValue) {
      return super.getOrDefault(key, defaultValue);
   }

   public final LLDynamicPOIListEntry getOrDefault(Object key, LLDynamicPOIListEntry defaultValue) {
      return !(key instanceof String) ? defaultValue : this.getOrDefault((String)key, defaultValue);
   }

   public boolean remove(String key, LLDynamicPOIListEntry value) {
      return super.remove(key, value);
   }

   @Override
   public final boolean remove(Object key, Object value) {
      if (!(key instanceof String)) {
         return false;
      } else {
         // Both checks must pass: remove("a", 5) returns false and leaves the "a" entry in place.
         return !(value instanceof LLDynamicPOIListEntry) ? false : this.remove((String)key, (LLDynamicPOIListEntry)value);
      }
   }

   public LLDynamicPOIListEntry remove(String key) {
      return super.remove(key);
   }

   public final LLDynamicPOIListEntry remove(Object key) {
      return !(key instanceof String) ? null : this.remove((String)key);
   }

   public Set<String> getKeys() {
      return super.keySet();
   }

   @Override
   public final Set<String> keySet() {
      // Goes through getKeys, which reads super.keySet(), so this override never calls itself.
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
