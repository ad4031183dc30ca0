/*
 * Callback that hands a chosen Collection to whoever implements it.
 */
package com.cynerel.app.common.listener;

import com.cynerel.app.common.api.model.Collection;

public interface IViewAllCollections {
    void onViewAllCollections(Collection collection);
}
