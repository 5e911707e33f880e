package best.poems.free.store;

import best.poems.free.Utilities.WebServiceClient;
import best.poems.free.model.Author;
import best.poems.free.model.ErrorReport;
import best.poems.free.model.Feedback;
import best.poems.free.model.ListQuery;
import best.poems.free.model.LogRequest;
import best.poems.free.model.Notification2;
import best.poems.free.model.Poem;
import best.poems.free.model.Poem2;
import best.poems.free.model.PictureRequest;

/**
 * Each call builds a fresh WebServiceClient and nulls it afterwards, on success or failure, so no
 * client outlives one request.
 */
public final class StoreDelegate {

	/**
	 * Use one instance from one thread at a time, because every call replaces and then nulls this
	 * field.
	 */
	WebServiceClient delegate = null;
	
	private void createDelegate(){
		
		delegate =  new WebServiceClient();		
	}
	
	public int addEntry(String poemTitle, long poemId){		
		
		try{	
			createDelegate();  		
			int status = delegate.ratePoem(poemTitle, poemId);		
			delegate = null;			
			return status;
		}
		catch(Exception e){
			delegate = null;
			// Rethrowing a caught Exception without a throws clause compiles only because the try
			// body throws no checked exception. Callers see the original error.
			throw(e);
		}
	    
	}
	
	public Notification2 query(LogRequest searchModel){	
		
		Notification2 content = null;		
		
		try{
			createDelegate();  		
			content = delegate.getNotifications(searchModel);
			delegate = null;
						
	    }
		catch(Exception e){
			delegate = null;
			throw(e);
		}			
		// null only when the service itself returned null.
		return content;
	}
	
	public boolean update(Feedback userRequest){
		
		try{  
			createDelegate();  			
		    boolean status = delegate.sendFeedback(userRequest);
		    delegate = null;			
			return status;			
		}
		catch(Exception e){
			delegate = null;
			throw(e);
		}		
	}
	
	public boolean insertRecord(String date, 
								String time,
								String imei,		
								String simno,
								String manufacturer,
								String model,
								String flag){
	
		
		try{  
			createDelegate();
			boolean status = delegate.sendUserInfo(date, time, imei, simno, manufacturer, model, flag);			
			delegate = null;
			return status;
		}
		catch(Exception e){
			delegate = null;
			throw(e);
		}
	}
	
	public boolean insertRecords(ErrorReport[] errorList){
		
		try{
			createDelegate();
			boolean status = delegate.syncExceptions(errorList);
			delegate = null;
			return status;
		}
		catch(Exception e){
			delegate = null;
			throw(e);
		}		
	}	
	
	public Poem[] listPoems(ListQuery simpleQuery){
		
		Poem[] poemList = null;
		
		try{  
			createDelegate();  
			poemList = delegate.searchPoems(simpleQuery);
			delegate = null;			
		}
		catch(Exception e){
			delegate = null;
			throw(e);
		}		
		return poemList;
	}
	
	public Poem[] searchPoems(PictureRequest searchModel){
		
		Poem[] poemList = null;
		
		try{  			
			createDelegate();  
			poemList = delegate.getNewPoems(searchModel);
			delegate = null;
			
		}
		catch(Exception e){
			delegate = null;   
		    throw(e);
		}		
		return poemList;
	}
	
	public Poem2[] listTags(String action){
		
		Poem2[] tagList = null;		
		
		try{  
			createDelegate();  
			tagList = delegate.getTopRatedPoems(action);
			delegate = null;
		}
		catch(Exception e){
			delegate = null;
		    throw(e);
		}		
				
		return tagList;
	}
	
	public Author[] listAuthors(PictureRequest searchModel){
		
		Author[] authorList =  null;
		
		try{  
			createDelegate();  			
			authorList = delegate.getNewPictures(searchModel);
			delegate = null;			
		}
		catch(Exception e){
			delegate = null;
		    throw(e);
		}		
		
		return authorList;
	}
}
