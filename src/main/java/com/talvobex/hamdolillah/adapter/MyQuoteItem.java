/*
 * Plain holder that pairs a quote's text with a counter, both kept as strings and set through
 * setters.
 */
package com.talvobex.hamdolillah.adapter;

public class MyQuoteItem {

	String quote;
	String counter;

	public String getCounter() {
		return counter;
	}

	public void setCounter(String counter) {
		this.counter = counter;
	}

	public String getQuote() {
		return quote;
	}

	public void setQuote(String quote) {
		this.quote = quote;
	}

}
