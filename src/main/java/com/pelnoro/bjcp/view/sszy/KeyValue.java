/*
 * Mutable pair of a string label and an arbitrary value, used as one list row.
 */
package com.pelnoro.bjcp.view.sszy;

public final class KeyValue {
    public String key;
    public Object value;
    
    public KeyValue(String key, Object value){
        this.key = key;
        this.value = value;
    }
}
