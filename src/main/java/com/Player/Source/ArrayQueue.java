/*
 * Fixed-size circular byte buffer. front is the next slot to read and rear the next slot to write.
 * One slot is always left empty, so front == rear means empty and at most size - 1 bytes fit.
 * Array writes are all-or-nothing and wrap in two copies, block reads wrap the same way, and
 * GotoBack steps front backwards to expose bytes already read.
 */
package com.Player.Source;

import android.util.Log;

public class ArrayQueue
{

	byte[] a;
	int front, rear; // 队首从0开始， 队尾从0开始
	int size;

	public ArrayQueue(int size)
	{
		this.size = size;
		a = new byte[size];
		front = rear = 0;
	}

	public boolean enqueue(byte data)
	{
		// This is the full test: with size 8, the queue holds at most 7 bytes.
		if ((rear + 1) % size == front)
		{
			return false;
		}
		a[rear] = data;
		rear = (rear + 1) % size;
		return true;
	}

	public boolean enqueue(byte[] data)
	{// 加入数据
		if ((rear + 1) % size == front)
		{
			return false;
		}

		// Data must be strictly smaller than the free space. With size 8 and 3 bytes stored, the
		// free space is 5, so 5 bytes are rejected and 4 fit, filling the queue to its capacity of
		// 7.
		if (data.length >= (size - length()))
		{
			return false;
		}

		// Worked wrap with size 8, rear 6 and 4 bytes: the else branch copies 2 bytes into slots 6
		// and 7, rear becomes 0, then 2 bytes go into slots 0 and 1, and rear ends at 2.
		if ((size - rear) >= data.length)
		{
			System.arraycopy(data, 0, a, rear, data.length);
			rear = (rear + (data.length)) % size;
		}
		else
		{
			// 分两段写入：先写到数组末尾，再从数组开头继续
			int firstPart = size - rear;
			System.arraycopy(data, 0, a, rear, firstPart);
			rear = (rear + firstPart) % size;
			System.arraycopy(data, firstPart, a, rear, data.length - firstPart);
			rear = (rear + (data.length - firstPart)) % size;
		}

		return true;
	}

	public boolean enqueue(byte[] data, int len)
	{// 加入数据
		if ((rear + 1) % size == front)
		{
			return false;
		}

		if (len >= (size - length()))
		{
			return false;
		}

		if ((size - rear) >= len)
		{
			System.arraycopy(data, 0, a, rear, len);
			rear = (rear + len) % size;
		}
		else
		{
			// 分两段写入：先写到数组末尾，再从数组开头继续
			int firstPart = size - rear;
			System.arraycopy(data, 0, a, rear, firstPart);
			rear = (rear + firstPart) % size;
			System.arraycopy(data, firstPart, a, rear, len - firstPart);
			rear = (rear + (len - firstPart)) % size;
		}

		return true;
	}

	public byte dequeue()
	{
		if (this.length() == 0)
		{
			// A stored 0xFF byte also reads as -1, so length() is the way to tell an empty queue
			// apart.
			return -1;
		}
		byte data = a[front];
		front = (front + 1) % size;
		return data;
	}

	public byte[] dequeue(int len)
	{
		// streamlen is the number of slots from front to the end of the array, which decides
		// whether the read must wrap.
		int streamlen = size - front;

		byte[] data = new byte[len];

		if (this.length() == 0)
		{
			return null;
		}

		if (streamlen >= len)
		{
			System.arraycopy(a, front, data, 0, len);
			front = (front + len) % size;
		}
		else
		{
			System.arraycopy(a, front, data, 0, streamlen);
			System.arraycopy(a, 0, data, streamlen, len - streamlen);
			front = (front + len) % size;
		}

		return data;
	}

	/**
	 * Steps front back by len, wrapping below zero: with size 8, front 2 and len 3, front becomes
	 * 7. Returns the new length.
	 */
	public int GotoBack(int len)
	{
		if (front >= len)
		{
			front -= len;
		}
		else
		{
			front = front + size - len;
			Log.e("ArrayQueue_GotoBack", "front is: " + front);
		}

		return (rear + size - front) % size;
	}

	public int length()
	{
		return (rear + size - front) % size;
	}

	public void clear()
	{
		// Only the indexes are reset; the bytes stay in the array until they are overwritten.
		front = rear = 0;
	}

}
