// Stand-in for the message queue's content types.
package com.lc.ibps.cloud.mq.core.constants;

public enum ContentType {
	PLAIN
}
