/*
 * Forwards each server call to a fresh WebServiceClient. It creates the client in createDelegate
 * right before the call and sets the field back to null afterwards, whether the call succeeds or
 * throws. Each public method returns the client's result unchanged and rethrows any exception once
 * the field is cleared. Between calls the field is null.
 */
package best.poems.free.store;

import best.poems.free.Utilities.WebServiceClient;
import best.poems.free.model.PicturePoem;
import best.poems.free.model.ErrorReport;
import best.poems.free.model.Feedback;
import best.poems.free.model.ListQuery;
import best.poems.free.model.LogRequest;
import best.poems.free.model.ServerNotification;
import best.poems.free.model.Poem;
import best.poems.free.model.TopRatedPoem;
import best.poems.free.model.PictureRequest;

public final class StoreDelegate {

	WebServiceClient delegate = null;
	
	/**
	 * Replaces whatever the field holds; every caller sets it back to null after its one call.
	 */
	private void createDelegate(){
		
		delegate =  new WebServiceClient();		
	}
	
	public int ratePoem(String deviceId, long poemId){		
		
		try{	
			createDelegate();  		
			int status = delegate.ratePoem(deviceId, poemId);		
			delegate = null;			
			return status;
		}
		catch(Exception e){
			delegate = null;
			// Clearing before rethrowing leaves the field null after a failure, the same as after
			// success, and the caller still gets the original exception.
			throw(e);
		}
	    
	}
	
	public ServerNotification getNotification(LogRequest request){	
		
		ServerNotification content = null;		
		
		try{
			createDelegate();  		
			content = delegate.getNotification(request);
			delegate = null;
						
	    }
		catch(Exception e){
			delegate = null;
			throw(e);
		}			
		// Returns whatever the client gave, which may itself be null.
		return content;
	}
	
	public boolean sendFeedback(Feedback feedback){
		
		try{  
			createDelegate();  			
		    boolean status = delegate.sendFeedback(feedback);
		    delegate = null;			
			return status;			
		}
		catch(Exception e){
			delegate = null;
			throw(e);
		}		
	}
	
	/**
	 * All seven strings pass through by position, so swapping two arguments still compiles but
	 * sends the values in the wrong fields.
	 */
	public boolean sendUserInfo(String uuid, 
								String country,
								String osVersion,		
								String sdkVersion,
								String device,
								String dateTime,
								String appVersion){
	
		
		try{  
			createDelegate();
			boolean status = delegate.sendUserInfo(uuid, country, osVersion, sdkVersion, device, dateTime, appVersion);			
			delegate = null;
			return status;
		}
		catch(Exception e){
			delegate = null;
			throw(e);
		}
	}
	
	/**
	 * The reports array goes to the client as is; no null or empty check happens here.
	 */
	public boolean syncExceptions(ErrorReport[] reports){
		
		try{
			createDelegate();
			boolean status = delegate.syncExceptions(reports);
			delegate = null;
			return status;
		}
		catch(Exception e){
			delegate = null;
			throw(e);
		}		
	}	
	
	/**
	 * A null result from the client is passed on as null, not turned into an empty array.
	 */
	public Poem[] searchPoems(ListQuery query){
		
		Poem[] poemList = null;
		
		try{  
			createDelegate();  
			poemList = delegate.searchPoems(query);
			delegate = null;			
		}
		catch(Exception e){
			delegate = null;
			throw(e);
		}		
		return poemList;
	}
	
	/**
	 * Takes a PictureRequest, the same request type getNewPictures takes, but returns Poem
	 * entries.
	 */
	public Poem[] getNewPoems(PictureRequest request){
		
		Poem[] poemList = null;
		
		try{  			
			createDelegate();  
			poemList = delegate.getNewPoems(request);
			delegate = null;
			
		}
		catch(Exception e){
			delegate = null;   
		    throw(e);
		}		
		return poemList;
	}
	
	public TopRatedPoem[] getTopRatedPoems(String category){
		
		TopRatedPoem[] poems = null;		
		
		try{  
			createDelegate();  
			poems = delegate.getTopRatedPoems(category);
			delegate = null;
		}
		catch(Exception e){
			delegate = null;
		    throw(e);
		}		
				
		return poems;
	}
	
	/**
	 * Same create, call and clear pattern as getNewPoems, returning PicturePoem entries instead.
	 */
	public PicturePoem[] getNewPictures(PictureRequest request){
		
		PicturePoem[] pictures =  null;
		
		try{  
			createDelegate();  			
			pictures = delegate.getNewPictures(request);
			delegate = null;			
		}
		catch(Exception e){
			delegate = null;
		    throw(e);
		}		
		
		return pictures;
	}
}
