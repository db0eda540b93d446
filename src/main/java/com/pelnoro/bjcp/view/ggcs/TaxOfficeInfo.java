/*
 * Mutable record for one tax office, filled field by field from the XML parsed in BsdtFragment;
 * both lists start empty and zoom starts at 60.
 */
package com.pelnoro.bjcp.view.ggcs;

import java.util.ArrayList;

public final class TaxOfficeInfo {
    public String address;
    public String name;
    public ArrayList notes;
    public String phone;
    public double longitude;
    public double latitude;
    public ArrayList groups;
    public float zoom;
    
    public TaxOfficeInfo()
    {
        this.zoom = 60.0f;
        this.groups = new ArrayList();
        this.notes = new ArrayList();
    }
}
