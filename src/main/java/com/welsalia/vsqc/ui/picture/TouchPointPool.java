package com.welsalia.vsqc.ui.picture;

import java.util.ArrayList;
import java.util.List;

public class TouchPointPool {

    public final List<PhotoState> items = new ArrayList<>();

    /**
     * Creates photoCount PhotoState entries up front. Zero or less gives an empty list.
     */
    public TouchPointPool(int photoCount) {
        for (int i = 0; i < photoCount; i++) {
            items.add(new PhotoState());
        }
    }

    public List<PhotoState> getItems() {
        return items;
    }

}
