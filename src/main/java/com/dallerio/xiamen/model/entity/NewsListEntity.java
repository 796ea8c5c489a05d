/*
 * A paged list response whose items are MessageEntity; it adds nothing to DataListResponseInfo.
 */
package com.dallerio.xiamen.model.entity;

public class NewsListEntity extends DataListResponseInfo<MessageEntity> {
}
