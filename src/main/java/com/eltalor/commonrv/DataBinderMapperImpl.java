package com.eltalor.commonrv;

/**
 * Like the adapter library, the recycler-view helper module has no data-binding layouts of its
 * own: every lookup here is a miss, left to the other mappers.
 */
public class DataBinderMapperImpl extends com.chad.library.DataBinderMapperImpl {
}
