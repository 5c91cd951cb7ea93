/*
 * Deploys two services on an in-process server, then calls them through the connector: "greet"
 * synchronously, printing its reply, and "log" as fire-and-forget. The server must be started
 * first, because sending throws an Error while the communication area is inactive. The latch lets
 * main wait for the log service before stopping the server.
 */
package org.eclipse.ebpm.example;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import org.eclipse.ebpm.client.api.Client;
import org.eclipse.ebpm.client.api.ClientMessage;
import org.eclipse.ebpm.client.api.IAttachment;
import org.eclipse.ebpm.client.api.MessageAttachment;
import org.eclipse.ebpm.invm.client.InVMClientConnector;
import org.eclipse.ebpm.invm.server.InVMServer;

/**
 * The README's example: invokes services of the stand-in InVM server through the InVM client connector.
 */
public class InVMClientExample
{
	/**
	 * Runs the example.
	 * @param args not used
	 * @throws InterruptedException in case the example is interrupted while waiting
	 */
	public static void main(String[] args) throws InterruptedException
	{
		CountDownLatch logged = new CountDownLatch(1);
		InVMServer server = new InVMServer();
		// Reads attachment 0, so a message without attachments fails here; invokeAndWait then
		// throws an Error caused by that exception.
		server.deploy("shop", "greet", message -> {
			IAttachment attachment = message.getAttachments().get(0);
			ClientMessage reply = new ClientMessage();
			reply.setParameter("greeting", "Hello " + message.getParameter("name") + ", got "
					+ attachment.getDataAsByteArray().length + " bytes of " + attachment.getMimeType());
			return reply;
		});
		server.deploy("shop", "log", message -> {
			System.out.println("log service received: " + message.getParameter("event"));
			logged.countDown();
			// A null reply is fine because fire-and-forget requests never receive their reply.
			return null;
		});
		server.start();
		
		// "shop" must match the deploy id, since services are looked up by application id and
		// service id together.
		Client client = new InVMClientConnector("shop", 10);
		
		MessageAttachment attachment = new MessageAttachment();
		attachment.setData("order 42".getBytes(StandardCharsets.UTF_8), "text/plain");
		ClientMessage message = new ClientMessage();
		message.setParameter("name", "Ada");
		message.addAttachment(attachment);
		// Prints "Hello Ada, got 8 bytes of text/plain", because "order 42" is 8 UTF-8 bytes.
		System.out.println("invokeAndWait replied: " + client.invokeAndWait("greet", message).getParameter("greeting"));
		
		ClientMessage event = new ClientMessage();
		event.setParameter("event", "order 42 paid");
		client.fireAndForget("log", event);
		logged.await();
		
		server.stop();
	}
}
