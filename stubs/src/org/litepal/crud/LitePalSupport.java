/*
 * Stand-in for LitePal's base class of stored models (org.litepal.crud.LitePalSupport, which no
 * registry here serves), written from its callers: BrowserBean and RecordBean extend it and call
 * save(). It holds no fields of its own, so a model's JSON (Gson) has only the model's fields.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * Inserts this object's fields as a new row of its class's table.
     *
     * @return whether the row was inserted
     */
    public boolean save() {
        return LitePal.insert(this) != -1;
    }
}
