package org.eclipse.ebpm.invm.common;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class to represent the communication area used by a client-side connector and the InVM server
 *
 */
public class InVMCommunicationArea 
{
	/** Default capacity of the queue used for communication between the client connector and the server side*/
	private static final int DEFAULT_QUEUE_CAPACITY = 100;
	
	/** Queue used for communication between the client connector and the server side.*/
	private static BlockingQueue<Request> requestQueue;
	
	/** Indicates if the server is active for receiving new requests. It is false by default */
	private static AtomicBoolean active;
	
	/**
	 * Initializes a queue used for communication between the InVM server and client. The queue has a capacity of 100 messages.
	 */
	static
	{
		// Capacity is fixed at 100; once 100 requests wait unconsumed, put blocks and offer fails.
		requestQueue = new ArrayBlockingQueue<Request>(DEFAULT_QUEUE_CAPACITY);
		// The server starts inactive; nothing in this class activates it until active() is called.
		InVMCommunicationArea.active = new AtomicBoolean(false);
	}
	
	public static BlockingQueue<Request> getRequestQueue()
	{		
		return requestQueue;
	}
	
	public static void active()
	{
		active.set(true);
	}
	
	public static void inactive()
	{
		active.set(false);
	}
	
	public static boolean isActive()
	{
		return active.get();
	}
}
