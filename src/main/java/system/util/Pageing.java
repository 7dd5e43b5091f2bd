/*
 * Computes the page-link window for a paged list from a total row count, the current page, the
 * number of links shown and the rows per page. The results are written into the model.
 */
package system.util;

import java.util.Map;

public class Pageing {

	public static Map<String, Object> getTotalPage(int totCnt,int r_page,int r_pagelimit,int r_rowlimit,Map<String, Object> model){
		/*===================================
		 * paging
		 *===================================*/
		int startPage = 1;
		int endPage = 1;
		int totPage = 1;
		// Ceiling division. For example, 45 rows at 10 per page give 5 pages. r_rowlimit must not
		// be 0.
		if(totCnt%r_rowlimit == 0 ){
			totPage = totCnt/r_rowlimit;
		}else{
			totPage = totCnt/r_rowlimit+1;
		}
		// The window starts at the first page of the current block. For example, with a limit of
		// 10, page 10 gives 1 and page 13 gives 11.
		if(r_page % r_pagelimit == 0){
			startPage = (r_page/r_pagelimit)*r_pagelimit-(r_pagelimit-1);
		}else{
			startPage = (r_page/r_pagelimit)*r_pagelimit+1;
		}
		endPage = startPage + (r_pagelimit-1);
		
		// The end is clipped to the last real page. With totCnt 0, totPage is 0, so endPage
		// becomes 0, which is below startPage.
		if(totPage < endPage){
			endPage = totPage;
		}
		
		model.put("totPage", totPage);
		model.put("startPage",startPage);
		model.put("endPage",endPage);
		
		return model;
	}
}
