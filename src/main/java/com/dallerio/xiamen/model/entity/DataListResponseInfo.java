package com.dallerio.xiamen.model.entity;

import com.selbemex.library.rx.pagination.Pagination;

/**
 * A list answer: the same dataList as a page, without paging.
 */
public class DataListResponseInfo<T> extends Pagination<T> {
}
