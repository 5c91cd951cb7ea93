package org.eclipse.ebpm.invm.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.ebpm.client.api.ClientMessage;
import org.eclipse.ebpm.invm.common.InVMCommunicationArea;
import org.eclipse.ebpm.invm.common.Request;

/**
 * Stand-in for the InVM server, the server side that is not part of this library: it takes the requests
 * off the queue of the {@link InVMCommunicationArea}, invokes the services deployed here and sets their
 * replies. Used by the tests and the README's example.
 */
public class InVMServer
{
	/**
	 * A service that can be deployed on the server.
	 */
	public interface Service
	{
		/**
		 * Invokes the service.
		 * @param message message with the parameters of the invocation
		 * @return the reply of the service
		 * @throws Exception any exception thrown by the service, sent back to the client in the reply
		 */
		ClientMessage invoke(ClientMessage message) throws Exception;
	}
	
	/** services deployed, by web application id and service id*/
	private Map<List<String>, Service> services = new ConcurrentHashMap<List<String>, Service>();
	
	/** thread that takes the requests off the queue*/
	private Thread thread;
	
	/**
	 * Deploys a service for a web application.
	 * @param webApplicationId id of the web application allowed to invoke the service
	 * @param serviceId id of the service
	 * @param service the service
	 */
	public void deploy(String webApplicationId, String serviceId, Service service)
	{
		this.services.put(List.of(webApplicationId, serviceId), service);
	}
	
	/**
	 * Activates the communication area and starts taking requests off its queue.
	 */
	public void start()
	{
		InVMCommunicationArea.active();
		this.thread = new Thread(this::serve, "InVM server");
		this.thread.setDaemon(true);
		this.thread.start();
	}
	
	/**
	 * Deactivates the communication area and stops taking requests.
	 * @throws InterruptedException in case the calling thread is interrupted while the server stops
	 */
	public void stop() throws InterruptedException
	{
		InVMCommunicationArea.inactive();
		this.thread.interrupt();
		this.thread.join();
	}
	
	/**
	 * Takes each request off the queue, invokes its service and, for a synchronous request, sets the reply.
	 */
	private void serve()
	{
		try
		{
			while(true)
			{
				Request request = InVMCommunicationArea.getRequestQueue().take();
				ClientMessage reply;
				try
				{
					Service service = this.services.get(List.of(request.getWebApplicationId(), request.getServiceId()));
					if(service == null)
						throw new IllegalArgumentException("No service " + request.getServiceId() + " is deployed for " + request.getWebApplicationId());
					reply = service.invoke(request.getMessage());
				}
				catch (Exception e)
				{
					reply = new ClientMessage();
					reply.setException(e);
				}
				if(request.isSynchronous())
					request.getResponse().setResponse(reply);
			}
		}
		catch (InterruptedException e)
		{
			// stopped
		}
	}
}
