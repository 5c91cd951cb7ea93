package org.eclipse.ebpm.invm.client;

import java.util.concurrent.ExecutionException;

import org.eclipse.ebpm.client.api.Client;
import org.eclipse.ebpm.client.api.ClientMessage;
import org.eclipse.ebpm.invm.common.InVMCommunicationArea;
import org.eclipse.ebpm.invm.common.Request;
import org.eclipse.ebpm.invm.common.Response;

/**
 * Client connector that sends requests to the InVM server through the queue of the {@link InVMCommunicationArea}.
 */
public class InVMClientConnector implements Client
{
	/** Identifier for the web application, sent with each request*/
	private String webApplicationId;
	
	/** Milliseconds between checks while waiting for the response of a synchronous request*/
	private long sleepInterval;
	
	/**
	 * Initializes a new connector.
	 * @param webApplicationId application id sent with each request for authenticating it at the server
	 * @param sleepInterval milliseconds between checks while waiting for a response
	 */
	public InVMClientConnector(String webApplicationId, long sleepInterval)
	{
		this.webApplicationId = webApplicationId;
		this.sleepInterval = sleepInterval;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ebpm.client.api.Client#fireAndForget(java.lang.String, org.eclipse.ebpm.client.api.ClientMessage)
	 */
	@Override
	public void fireAndForget(String serviceId, ClientMessage message)
	{
		send(new Request(this.webApplicationId, serviceId, message, null, false));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ebpm.client.api.Client#invokeAndWait(java.lang.String, org.eclipse.ebpm.client.api.ClientMessage)
	 */
	@Override
	public ClientMessage invokeAndWait(String serviceId, ClientMessage message)
	{
		Response response = new Response(this.sleepInterval);
		send(new Request(this.webApplicationId, serviceId, message, response, true));
		
		ClientMessage reply;
		try
		{
			reply = response.get();
		}
		catch (InterruptedException | ExecutionException e)
		{
			throw new Error("The response of the service could not be obtained", e);
		}
		
		if(reply.getException() != null)
			throw new Error("The service threw an exception", reply.getException());
		
		return reply;
	}
	
	/**
	 * Puts a request on the queue of the communication area.
	 * @param request request to send
	 * @throws Error in case the server is not active or the thread is interrupted while waiting for room in the queue
	 */
	private void send(Request request) throws Error
	{
		if(!InVMCommunicationArea.isActive())
			throw new Error("The InVM server is not active!");
		
		try
		{
			InVMCommunicationArea.getRequestQueue().put(request);
		}
		catch (InterruptedException e)
		{
			throw new Error("The request could not be sent", e);
		}
	}
}
