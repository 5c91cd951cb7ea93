package org.eclipse.ebpm.invm.common;

import org.eclipse.ebpm.client.api.ClientMessage;

/**
 * Class to represent a request received by the API that contains all the elements of a request and a response.
 */
public class Request
{
	/** Identifier for the web application*/
	private String webApplicationId;
	
	/** Id of the service to invoke*/
	private String serviceId;	
	
	/** message for invoking the service*/
	private ClientMessage message;
	
	/** asynchronous response where the reponse is set once the service being invoked returns or an exception is thrown*/
	private Response response;
	
	/** Indicates if the a response is expected or not*/
	private boolean synchronous;
	
	/**
	 * Initializes a new object.
	 * @param webApplicationId application id for authenticating the notification
	 * @param serviceId id of the service to invoke
	 * @param message incoming message containing parameters for invoking the service. 
	 * @param response asychronous response object to notify the service response or exception thrown, if any. If the parameter synchronous is false the response should be null.
	 * @param synchronous indicates if the invocation is blocking or not.
	 */
	public Request(String webApplicationId, String serviceId, ClientMessage message, Response response, boolean synchronous)
	{
		// Fields are assigned only here and there are no setters, so a queued request keeps the
		// same references.
		this.webApplicationId = webApplicationId;
		this.serviceId = serviceId;
		this.message = message;
		// The constructor does not enforce the null-response rule for non-synchronous requests, so
		// a caller may pass either combination.
		this.response = response;
		this.synchronous = synchronous;
	}
	

	/**
	 * Gets the web application id required at the server for authentication.
	 * @return the webApplicationId
	 */
	public String getWebApplicationId() {
		return webApplicationId;
	}

	/**
	 * Gets the logical name of the service that should be ivoked.
	 * @return the serviceId
	 */
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * Gets the message containing the parameters for invoking the service
	 * @return the message
	 */
	public ClientMessage getMessage() {
		return message;
	}
	

	/**
	 * Checks if the current invocation is blocking or not.
	 * @return the synchronous
	 */
	public boolean isSynchronous() {
		return synchronous;
	}

	/**
	 * Gets the object that will be used for synchronizing and notifying the response. If synchronous is false it will be null as no response is expected.
	 * @return the response
	 */
	public Response getResponse() {
		// May be null for a non-synchronous request; check isSynchronous before waiting on it.
		return response;
	}
}
