package org.eclipse.ebpm.invm.common;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.eclipse.ebpm.client.api.ClientMessage;

/**
 * Class to handle the response for a resquest sent by the InVM client connector to the InVM API.
 */
public class Response implements Future<ClientMessage>
{
	/** Sleep interval while waiting for receiving a response form the server*/
	private long sleepInterval;
	
	/** value of the response */
	private volatile ClientMessage cm;	

	/**
	 * Initializes a new object with a given sleep interval for waiting for the response of a future task.
	 * @param sleepInterval milliseconds while checking for the response
	 */
	public Response(long sleepInterval)
	{		
		this.sleepInterval = sleepInterval;
	}	
	
	/* (non-Javadoc)
	 * @see java.util.concurrent.Future#cancel(boolean)
	 */
	@Override
	public boolean cancel(boolean mayInterruptIfRunning) 
	{
		// Cancellation is not supported, which is why isCancelled always returns false.
		throw new UnsupportedOperationException();
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Future#get()
	 */
	@Override
	public ClientMessage get() throws InterruptedException, ExecutionException 
	{
		// Sleeps at least once before checking, so even an already-set response is returned after
		// one interval; with no response this waits until interrupted.
		do{
			// Sleeps indefinetly while checking for the response
			Thread.sleep(sleepInterval);
		}while(this.cm == null);
		
		return this.cm;
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Future#get(long, java.util.concurrent.TimeUnit)
	 */
	@Override
	public ClientMessage get(long duration, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException 
	{
		// Elapsed time is the sum of sleep intervals, not a clock reading; a 1000 ms limit with a
		// 300 ms interval checks after 300, 600, 900 and 1200 ms, then times out.
		long limit = TimeUnit.MILLISECONDS.convert(duration, timeUnit);
		long elapsedTime = 0;
		
		do
		{
			// Sleeps during the given time limit while checking for the response
			Thread.sleep(sleepInterval);
			
			elapsedTime += sleepInterval;                                      
			
			if (this.cm != null)
			{
				return this.cm;
			}
			
		} while (elapsedTime < limit);

		throw new TimeoutException();
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Future#isCancelled()
	 */
	@Override
	public boolean isCancelled() 
	{
		return false;
	}

	/* (non-Javadoc)
	 * @see java.util.concurrent.Future#isDone()
	 */
	@Override
	public boolean isDone() 
	{
	
		if(this.cm == null)
			return false;
	
		return true;
	}

	/**
	 * Sets the value of the response obtained from the server.
	 * @param cm value of the response.
	 */
	public void setResponse(ClientMessage cm) 
	{
		// Setting null leaves the future not done, and a waiting get keeps polling.
		this.cm =cm;
	}

}
