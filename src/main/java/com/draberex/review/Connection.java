package com.draberex.review;

/**
 * Created by the signup form before each post; it holds no state of its own.
 */
public class Connection
{
	public Connection()
	{
	}
}
