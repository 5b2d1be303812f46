// Stand-in for the platform's message queue producer: messages go to an in-memory queue.
package com.lc.ibps.cloud.message.util;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageQueueProductorUtil {
	public static final BlockingQueue<String> QUEUE = new LinkedBlockingQueue<>();

	public static void send(String senderId, String senderName, String type, List<String> receivers, Object receiverGroups,
			String subject, String content, String contentType, Object attachments, Object options) {
		QUEUE.add(type + " " + receivers + " " + content);
	}

	public static void removeIgnoreException() {
		// Nothing to clear: this queue keeps no per-thread state.
	}
}
