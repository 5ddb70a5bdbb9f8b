// Stand-in for the adapter library's MultiItemEntity (row type of a multi-type list).
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
