/*
 * Wraps an NSources collection built from an integer handle and forwards count and indexed item
 * lookup to it; after release, getCount answers -1 and getItem answers null.
 */
package PrivoVia.ec;

public class Sources implements ISources {
	         Sources (int pConv) {
            ss = new NSources(pConv);
         }

	         /**
	          * Clearing the field after finalizing it sends later calls down the fallback branches
	          * and makes a second release a no-op.
	          */
	         public void finalize() {
		        if (null != ss)
			        ss.finalize();
		        ss = null;
	         }

	         public  void release() {
		          finalize(); 
	         }
    
	         public int getCount() {
            if (ss != null) {
                return ss.getCount();
            }
            return -1;
	         }
    
	         public ISource getItem(int index) {
            if (ss != null) {
                return ss.getItem(index);
            }
            return null;
	         }

            private NSources ss = null;

}
