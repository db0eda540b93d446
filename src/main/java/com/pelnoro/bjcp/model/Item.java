/*
 * A model that adds a single item name to the BaseModel fields.
 */
package com.pelnoro.bjcp.model;

import com.pelnoro.nsfwlib.model.BaseModel;

public final class Item extends BaseModel {
    public String itemName;

}
