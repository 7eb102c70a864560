package sbx.deeper.mobile.store.mdm;

import android.util.Log;

import eneter.messaging.diagnostic.EneterTrace;
import eneter.messaging.messagingsystems.messagingsystembase.DuplexChannelEventArgs;
import eneter.messaging.messagingsystems.messagingsystembase.IDuplexOutputChannel;
import eneter.messaging.messagingsystems.messagingsystembase.IMessagingSystemFactory;
import eneter.messaging.messagingsystems.websocketmessagingsystem.WebSocketMessagingSystemFactory;
import eneter.messaging.nodes.broker.BrokerMessageReceivedEventArgs;
import eneter.messaging.nodes.broker.DuplexBrokerFactory;
import eneter.messaging.nodes.broker.IDuplexBrokerClient;
import eneter.messaging.nodes.broker.IDuplexBrokerFactory;
import eneter.net.system.Event;
import eneter.net.system.EventHandler;
import eneter.net.system.EventImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BrokerClient
{
	public BrokerClient(String URL_PUSH_CHANNEL) throws Exception
	{
		// Create broker client.
		IDuplexBrokerFactory aBrokerFactory = new DuplexBrokerFactory();
		myBrokerClient = aBrokerFactory.createBrokerClient();		
		myBrokerClient.brokerMessageReceived().subscribe(myOnBrokerMessageReceived);
		
		// Create WebSocket output channel to the WebSocket broker service.
		IMessagingSystemFactory aMessaging = new WebSocketMessagingSystemFactory();
		myOutputChannel = aMessaging.createDuplexOutputChannel(URL_PUSH_CHANNEL);
		myOutputChannel.connectionClosed().subscribe(myOnConnectionClosed);
		myOutputChannel.connectionOpened().subscribe(myOnConnectionOpened);
		
		try {
			myBrokerClient.attachDuplexOutputChannel(myOutputChannel);
		} catch (Exception err) {
			EneterTrace.warning("Opening the connection failed.", err);
		}
	}

	/**
	 * 连接状态改变事件
	 */
	public Event<Boolean> connectionStatusChanged() {
		return myConnectionStatusChangedEvent.getApi();
	}
	
	/**
	 * 通知消息接收事件
	 */
	public Event<BrokerMessageReceivedEventArgs> notifyMessageReceived() {
		return myBrokerMessageReceived.getApi();
	}

	/**
	 * 关闭连接
	 */
	public void closeConnection() {
		myBrokerClient.detachDuplexOutputChannel();
	}

	/**
	 * 订阅通知消息
	 *
	 */
	public void subscribeInBroker(String eventType) throws Exception {
		mySubscribedNotifications.add(eventType);
		myBrokerClient.subscribe(eventType);
	}

	/**
	 * 取消订阅
	 *
	 */
	public void unsubscribeFromBroker(String eventType) throws Exception {
		myBrokerClient.unsubscribe(eventType);
		mySubscribedNotifications.remove(eventType);
	}

	/**
	 * 清除所有订阅事件
	 *
	 * @throws Exception
	 */
	public void unsubscribe() throws Exception {
		myBrokerClient.unsubscribe();
		mySubscribedNotifications.clear();
	}

	/**
	 * 重连
	 *
	 */
	public void recoverConnection(){
		try {
			Log.i(TAG, "begin recoverConnection()");
			//使用多线程方式重连
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						myBrokerClient.detachDuplexOutputChannel();
						myBrokerClient.attachDuplexOutputChannel(myOutputChannel);
						if (!mySubscribedNotifications.isEmpty()) {
							String[] aSubscribedEvents = mySubscribedNotifications.toArray(new String[0]);
							myBrokerClient.subscribe(aSubscribedEvents);
						}
					} catch (Exception e) {
						// Ignore all exceptions.
					}
				}
			}).start();
		} catch (Exception err) {
			EneterTrace.warning("Recovering the connection failed.", err);
		}
	}

	/**
	 * 获取网络连接状态
	 */
	public boolean isConnected()
	{
		if (myBrokerClient.isDuplexOutputChannelAttached() && myBrokerClient.getAttachedDuplexOutputChannel().isConnected())
			return true;
		return false;
	}

	private void onConnectionChanged(boolean isConnectionOpen)
	{
		try
		{
			Log.i(TAG, "onConnectionChanged-----isConnectionOpen:" + isConnectionOpen);
			myConnectionStatusChangedEvent.raise(this, isConnectionOpen);
		}
		catch (Exception err)
		{
			EneterTrace.error("ConnectionChanged handler detected error.", err);
		}
	}

	private EventHandler<DuplexChannelEventArgs> myOnConnectionOpened = new EventHandler<DuplexChannelEventArgs>()
	{
		@Override
		public void onEvent(Object sender, DuplexChannelEventArgs e)
		{
			onConnectionChanged(true); // connection is open
		}
	};

	private EventHandler<DuplexChannelEventArgs> myOnConnectionClosed = new EventHandler<DuplexChannelEventArgs>()
	{
		@Override
		public void onEvent(Object sender, DuplexChannelEventArgs e)
		{
			onConnectionChanged(false); // connection is closed
		}
	};

	private EventHandler<BrokerMessageReceivedEventArgs> myOnBrokerMessageReceived = new EventHandler<BrokerMessageReceivedEventArgs>()
	{
		@Override
		public void onEvent(Object sender, BrokerMessageReceivedEventArgs e)
		{
			try
			{
				myBrokerMessageReceived.raise(this, e);
			}
			catch (Exception err)
			{
				EneterTrace.error("MessageReceived handler detected error.", err);
			}
		}
	};

	private IDuplexBrokerClient myBrokerClient;
	private Set<String> mySubscribedNotifications = Collections.synchronizedSet(new HashSet<String>());
	private EventImpl<Boolean> myConnectionStatusChangedEvent = new EventImpl<Boolean>();
	private EventImpl<BrokerMessageReceivedEventArgs> myBrokerMessageReceived = new EventImpl<BrokerMessageReceivedEventArgs>();
	private IDuplexOutputChannel myOutputChannel;
	private static final String TAG = BrokerClient.class.getSimpleName();
}
