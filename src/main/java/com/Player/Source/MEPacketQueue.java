/*
 * Circular queue of TSourceFrame references. It keeps one slot empty, like ArrayQueue, so it holds
 * at most length - 1 frames. deQueue returns null when the queue is empty, and GetUndeQueue
 * returns the front frame without removing it.
 */
package com.Player.Source;

public class MEPacketQueue {

	private int front,rear;    //队首,队尾
	private int length;        //队列长度
	private TSourceFrame[] mqueue;

		
	public MEPacketQueue(int length) {
		super();
		this.length = length;
		mqueue=new TSourceFrame[length];
		front=rear=0;
		
	}
	
	/**
	 * When the queue is full the frame is dropped and the caller gets no signal.
	 */
	public void enQueue(TSourceFrame data){
		//队尾+1判断是否==队首？
		if((rear+1)%length==front){
			//队列满！
		}
		else{
			mqueue[rear]=data;     //入队
			rear=(rear+1)%length;  //队尾指针后移
		}
	}
	
	public TSourceFrame deQueue(){
		if(size()==0){
			return null;}			//队列空！
		else{
			TSourceFrame data=mqueue[front];  //得到出队数据
			front=(front+1)%length ;      //队首指针后移
			return data;
		}
	}
	
	/**
	 * Returns the front frame without removing it.
	 */
	public TSourceFrame GetUndeQueue(){
		if(size()==0)
			return null;
		else {
			return mqueue[front];
		}
	}
	
	public int size(){
		return (rear+length-front)%length;
	}
	/**
	 * Only the indexes are reset; old frame references stay in the array until they are
	 * overwritten.
	 */
	public void clear(){
		front=rear=0;
	}
	public boolean isEmpty(){
		return size()==0;
	}
	
	
}
