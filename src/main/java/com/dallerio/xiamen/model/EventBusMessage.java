/*
 * Carries a string tag and a typed payload. getEventBus hands a message with a matching Tag to
 * Refresh for Integer 0, to Close for Integer 1, and to Other for any other or non-Integer
 * payload, including null.
 */
package com.dallerio.xiamen.model;

/**
 * EventBus消息类
 */
public class EventBusMessage<T>{

	public static final int Refresh=0;//广播消息刷新列表
	public static final int Close=1;//广播消息关闭页面

	public String Tag;

	public T Data;


	public EventBusMessage(String tag,T data){
		Tag=tag;
		Data=data;
	}

	/**
	 * 处理EventBus的消息结果,刷新调用Refresh方法，关闭调用Close方法，其它情况调用Other方法
	 * @param TAG 当前监听的Tag
	 * @param message EventBus产生的消息
	 */
	public static final void getEventBus(String TAG,EventBusMessage message,EventBusCall call){

		// A non-matching tag gets no callback at all, and a null TAG throws here.
		if(TAG.equals(message.Tag)) {//从源头上进行Tag过滤
			if (message.Data instanceof Integer) {
				switch ((int) message.Data) {

					case Refresh:
						call.Refresh();
						break;

					case Close:
						call.Close();
						break;

					default:
						call.Other(message);
						break;
				}
			} else {
				call.Other(message);
			}
		}
	}

	public interface EventBusCall{
		/**
		 * 刷新页面数据
		 */
		void Refresh();

		/**
		 * 关闭页面
		 */
		void Close();

		/**
		 * 序列积累为Integer类型外的其它消息走当前方法
		 */
		void Other(EventBusMessage message);
	}
}
