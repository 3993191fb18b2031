/*
 * Keeps string values in named sections, each a map from keys to values, in memory, and writes
 * them to a file or reads them back as JSON. store, the clear methods and the getters work on the
 * nested maps directly. save flattens each section into parallel key and value arrays, encodes
 * that as a JSON string, and wraps all section names and those strings in one outer JSON document.
 * load undoes both layers and merges the result into the sections already held.
 */
package com.pelmenex.x.net;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Json;

public final class OfflineHandler {
    
    private Json json;
    /**
     * Outer keys are section names; save reads both levels by index through getKeyAt and
     * getValueAt.
     */
    private ArrayMap<String, ArrayMap<String, String>> sections;
    
    public OfflineHandler() {
        json = new Json();
        sections = new ArrayMap<>(0);
    }
    
    public void clear() {
        sections.clear();
    }
    
    public void clearSection(String section) {
        sections.removeKey(section);
    }
    
    public void clearKey(String section, String key) {
        if(sections.containsKey(section)) {
            sections.get(section).removeKey(key);
        }
    }
    
    public void save(FileHandle location) {
        // Section names and encoded sections share an index, so sectionNames[i] belongs with
        // sectionValues[i].
        OfflineData offlineData = new OfflineData(sections.size);
        String[] sectionNames = offlineData.sectionNames;
        String[] sectionValues = offlineData.sectionValues;
        for(int i = 0, ni = sections.size; i < ni; i++) {
            sectionNames[i] = sections.getKeyAt(i);
            ArrayMap<String, String> section = sections.getValueAt(i);
            OfflineDataPair offlineDataPair = new OfflineDataPair(
                    sections.getValueAt(i).size);
            String[] keys = offlineDataPair.keys;
            String[] values = offlineDataPair.values;
            for(int j = 0, nj = section.size; j < nj; j++) {
                keys[j] = section.getKeyAt(j);
                values[j] = section.getValueAt(j);
            }
            // Each section is stored as its own JSON string inside the outer document, not as a
            // nested object.
            sectionValues[i] = json.toJson(offlineDataPair);
        }
        // Passing false overwrites any existing file instead of appending to it.
        location.writeString(json.toJson(offlineData), false);
    }
    
    public void load(FileHandle location) {
        OfflineData offlineData = json.fromJson(OfflineData.class, 
                location.readString());
        String[] sectionNames = offlineData.sectionNames;
        String[] sectionValues = offlineData.sectionValues;
        for(int i = 0, ni = sectionNames.length; i < ni; i++) {
            OfflineDataPair offlineDataPair = json.fromJson(
                    OfflineDataPair.class, sectionValues[i]);
            String[] keys = offlineDataPair.keys;
            String[] values = offlineDataPair.values;
            ArrayMap<String, String> section = new ArrayMap<>(keys.length);
            for(int j = 0, nj = keys.length; j < nj; j++) {
                section.put(keys[j], values[j]);
            }
            // put replaces a section of the same name entirely, but sections absent from the file
            // stay in place because nothing is cleared first.
            sections.put(sectionNames[i], section);
        }
    }
    
    public void store(String section, String key, String value) {
        if(sections.containsKey(section)) {
            sections.get(section).put(key, value);
        } else {
            ArrayMap<String, String> map = new ArrayMap<>(1);
            map.put(key, value);
            sections.put(section, map);
        }
    }
    
    public String getValue(String section, String key) {
        // The section must exist, because its map is looked up before the key; hasKey checks both
        // levels.
        return sections.get(section).get(key);
    }
    
    public boolean hasKey(String section, String key) {
        return sections.containsKey(section) ? 
                sections.get(section).containsKey(key) : false;
    }
    
    public boolean hasSection(String section) {
        return sections.containsKey(section);
    }
    
    public ArrayMap<String, String> getSection(String section) {
        return sections.get(section);
    }
    
    /**
     * Json builds this through the no-argument constructor when reading; save uses the sized one.
     */
    private static final class OfflineData {
        
        private String[] sectionNames;
        private String[] sectionValues;
        
        public OfflineData() {
        }
        
        public OfflineData(int size) {
            sectionNames = new String[size];
            sectionValues = new String[size];
        }
        
    }
    
    private static final class OfflineDataPair {
        
        private String[] keys;
        private String[] values;
        
        public OfflineDataPair() {
        }
        
        public OfflineDataPair(int size) {
            keys = new String[size];
            values = new String[size];
        }
        
    }
    
}
