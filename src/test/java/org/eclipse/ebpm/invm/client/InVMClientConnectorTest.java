package org.eclipse.ebpm.invm.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.eclipse.ebpm.client.api.ClientMessage;
import org.eclipse.ebpm.client.api.MessageAttachment;
import org.eclipse.ebpm.invm.common.Response;
import org.eclipse.ebpm.invm.server.InVMServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests of invokeAndWait and fireAndForget through {@link InVMClientConnector}, with the stand-in InVM server started.
 */
public class InVMClientConnectorTest
{
	/** exception thrown by the failing service*/
	private static final IllegalStateException FAILURE = new IllegalStateException("out of stock");
	
	/** counted down by the fire-and-forget service*/
	private CountDownLatch fired = new CountDownLatch(1);
	
	/** the stand-in server*/
	private InVMServer server = new InVMServer();
	
	/** connector under test*/
	private InVMClientConnector client = new InVMClientConnector("app", 5);
	
	/**
	 * Deploys the services and starts the server.
	 */
	@Before
	public void startServer()
	{
		server.deploy("app", "size", message -> {
			ClientMessage reply = new ClientMessage();
			reply.setParameter("size", message.getParameter("prefix") + ":" + message.getAttachments().get(0).getDataAsByteArray().length);
			return reply;
		});
		server.deploy("app", "fire", message -> {
			if("go".equals(message.getParameter("signal")))
				fired.countDown();
			return null;
		});
		server.deploy("app", "fail", message -> {
			throw FAILURE;
		});
		server.start();
	}
	
	/**
	 * Stops the server.
	 * @throws InterruptedException if interrupted while stopping
	 */
	@After
	public void stopServer() throws InterruptedException
	{
		server.stop();
	}
	
	/**
	 * invokeAndWait returns the reply the service computed from the message's parameter and attachment.
	 */
	@Test
	public void invokeAndWaitReturnsReply()
	{
		MessageAttachment attachment = new MessageAttachment();
		attachment.setData(new byte[] {1, 2, 3}, "application/octet-stream");
		ClientMessage message = new ClientMessage();
		message.setParameter("prefix", "bytes");
		message.addAttachment(attachment);
		
		assertEquals("bytes:3", client.invokeAndWait("size", message).getParameter("size"));
	}
	
	/**
	 * fireAndForget reaches the service.
	 * @throws InterruptedException if interrupted while waiting
	 */
	@Test
	public void fireAndForgetReachesService() throws InterruptedException
	{
		ClientMessage message = new ClientMessage();
		message.setParameter("signal", "go");
		client.fireAndForget("fire", message);
		
		assertTrue(fired.await(5, TimeUnit.SECONDS));
	}
	
	/**
	 * An exception thrown by the service is thrown to the caller as the cause of an Error.
	 */
	@Test
	public void serviceExceptionIsThrownAsError()
	{
		Error error = assertThrows(Error.class, () -> client.invokeAndWait("fail", new ClientMessage()));
		assertSame(FAILURE, error.getCause());
	}
	
	/**
	 * Both calls are refused with an Error while the server is not active.
	 * @throws InterruptedException if interrupted while stopping
	 */
	@Test
	public void inactiveServerRefusesCalls() throws InterruptedException
	{
		server.stop();
		assertThrows(Error.class, () -> client.invokeAndWait("size", new ClientMessage()));
		assertThrows(Error.class, () -> client.fireAndForget("fire", new ClientMessage()));
	}
	
	/**
	 * Response.get with a time limit throws TimeoutException when no reply is set.
	 */
	@Test
	public void responseTimesOut()
	{
		assertThrows(TimeoutException.class, () -> new Response(5).get(20, TimeUnit.MILLISECONDS));
	}
}
