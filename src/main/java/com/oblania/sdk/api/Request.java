/*
 * Runs a request on a new background thread using one shared DefaultJobnewClient and passes the
 * result to a Callback through a static Handler. Callbacks run on the looper of the thread that
 * first loaded this class. A returned response counts as success even if its code is false. A
 * thrown error becomes a response of the request's class and is reported as failure.
 */
package com.oblania.sdk.api;

import android.os.Handler;
import android.os.Message;

import com.oblania.sdk.Exception.ApiException;

public final class Request {

	private static JobnewClient client = null;

	static {
		client = new DefaultJobnewClient();
	}

	private static final int SUCCESS = 1;

	private static final int FAILURE = 0;

	private static final int END = 2;

	private static Handler handler = new Handler() {

		// END carries no outcome, so it reaches onEnd without onSuccess or onFailure.
		public void handleMessage(Message msg) {

			@SuppressWarnings("unchecked")
			Test<JobnewResponse> test = (Test<JobnewResponse>) msg.obj;
			switch (msg.what) {
			case FAILURE:
				test.getCallback().onFailure(test.getResponse());
				break;
			case SUCCESS:
				test.getCallback().onSuccess(test.getResponse());
				break;
			default:
				break;
			}
			// onEnd runs on this handler's thread, after onSuccess or onFailure.
			test.getCallback().onEnd();
		}
	};

	/**
	 * 执行Jobs的Api调用
	 * 
	 * @param request
	 *            Jobs的api操作请求对象
	 * @param callback
	 *            操作请求返回对象
	 */
	public static <T extends JobnewResponse> void executeThread(
			final JobnewRequest<T> request, final String domain, final Callback callback) {
		new Thread(new Runnable() {
			public void run() {
				T rsp = null;
				try {
					rsp = client.execute(request, domain);
					sendHandler(callback, rsp, SUCCESS);
				} catch (Exception e) {
					// An ApiException keeps its code; any other error, such as a reply the parser
					// cannot read, is a failure.
					try{
						rsp = request.getResponseClass().newInstance();
						// The code is true only for an ApiException whose own code is true; a
						// parser runtime exception, for example, gives false.
						rsp.setCode(e instanceof ApiException && ((ApiException) e).getCode());
						rsp.setMessage(e.getMessage());
						sendHandler(callback, rsp, FAILURE);
					}catch (Exception e1){
						e1.printStackTrace();
						// If the response class cannot be instantiated, the callback gets only
						// onEnd.
						sendHandler(callback, rsp, END);
					}
				}
			}
		}).start();
	}

	private static <T extends JobnewResponse> void sendHandler(Callback callback,
			T rsp, int what) {
		Message msg = new Message();
		Test<T> test = new Test<T>();
		test.setCallback(callback);
		test.setResponse(rsp);
		msg.obj = test;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
