/*
 * Load-more callback whose empty onLoadMore makes a load-more request do nothing.
 */
package mc.activity.boast;

import mc.module.OnLoadMoreListener;

class BoastNewDetailActivity$1 implements OnLoadMoreListener
{
	@Override
	public void onLoadMore()
	{
	}
}
