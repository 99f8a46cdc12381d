/*
 * Buffers source frames in arrival order and keeps a read cursor, curPos, that marks the next
 * frame to hand out. enQueue appends to the tail and measures the incoming bit rate over windows
 * of about three seconds. The read methods return the frame at the cursor and advance it, and the
 * goto methods move the cursor to an I-frame (Framekind 1) or to a frame near a given PTS.
 * getVideocurrent also drops frames from the head that lie before a far enough earlier I-frame,
 * and each such removal moves curPos down by one so it still points at the same frame.
 */
package com.Player.Source;

import android.util.Log;

import java.util.LinkedList;

public class PacketQueue
{
    /**
     * Frames in arrival order; index 0 is the oldest.
     */
    public LinkedList<TSourceFrame> myList;
    private int FrameBitRate=0;
    private int DownSize =0;
    /**
     * Milliseconds added up in the current measuring window.
     */
    private long DownTime =0l;
    private long LastDownTime=0;
    private int curPos=0;
    public boolean Isinplayback=false;
    /**
     * Chooses how far back getVideocurrent keeps frames: 10000 PTS when true, 28000 when false.
     */
    public void SetIsinplayback(boolean Isinplayback)
    {
        this.Isinplayback=Isinplayback;
    }
    public PacketQueue()
    {
        setcurPos(0);
        myList = new LinkedList<>();
    }

    //将元素放到队尾
    public void enQueue(TSourceFrame element)
    {
        // LastDownTime is 0 on the first call and after each finished window, so the time before
        // that call is not counted.
        if(LastDownTime==0)
        {
            DownSize =0;
            LastDownTime= System.currentTimeMillis();
        }
        DownSize +=element.iLen;
        DownTime +=System.currentTimeMillis()-LastDownTime;
        LastDownTime= System.currentTimeMillis();
        if(DownTime >3000)
        {
            // Bytes times 8, divided by 3 * 1024. For example, 384000 bytes in a window give
            // 384000 * 8 / 3072 = 1000.
            FrameBitRate = DownSize *8/3072;
            // Clearing LastDownTime makes the next enQueue start a fresh window.
            LastDownTime=0;
            DownTime =0l;
            DownSize =0;
            Log.w("FrameBitRate", "FrameBitRate is:"+ FrameBitRate);
        }
        myList.add(element);
    }

    public int getcurPos()
    {
        return curPos;
    }

    /**
     * Negative positions are clamped to 0, so head removals never push the cursor below the first
     * frame.
     */
    public synchronized void setcurPos(int pos)
    {
        curPos=pos;
        if(curPos<0)
        {
            curPos=0;
        }
    }

    /**
     * Scans from the head and places the cursor on the first I-frame. Returns its PTS, or -1 when
     * the list is empty or holds no I-frame.
     */
    public int gotoPlaybackIFrame()
    {
        TSourceFrame CurrentFrame=null;
        for(int i=0;i<allsize();i++)
        {
            CurrentFrame=myList.get(i);
            if(CurrentFrame.Framekind==1)
            {
                setcurPos(i);
                break;
            }
        }
        if(CurrentFrame!=null&&CurrentFrame.Framekind==1)
            return CurrentFrame.iPTS;
        else
            return -1;
    }
    /**
     * Scans from the tail for an I-frame whose PTS differs from the cursor frame's by more than
     * 10000 and less than 40000. With the cursor frame at 50000, an I-frame at 20000 qualifies,
     * but one at 45000 does not. Returns -1 when none matches.
     */
    public int gotoPlayfrontIFrame()
    {
        TSourceFrame CurrentFrame=null;
        int index=allsize()-1;

        for(;index>-1;index--)
        {
            CurrentFrame=myList.get(index);
            TSourceFrame CurFrame=myList.get(curPos);
            if(CurrentFrame.Framekind==1&&Math.abs(CurrentFrame.iPTS-CurFrame.iPTS)>10000&&Math.abs(CurrentFrame.iPTS-CurFrame.iPTS)<40000)
            {
                setcurPos(index);
                break;
            }
        }
        if(index>-1)
            return CurrentFrame.iPTS;
        else
            return -1;
    }

    /**
     * Picks the first frame within 1500 PTS of itimestame. The last frame is never examined.
     * Returns 0 when no frame was picked.
     */
    public int gotoPlaybackAudio(int itimestame)
    {
        TSourceFrame CurrentFrame=null;
        for(int i=0;i<allsize()-1;i++)
        {
            CurrentFrame=myList.get(i);
            if(Math.abs(CurrentFrame.iPTS-itimestame)<1500)
            {
                setcurPos(i);
                break;
            }
        }
        if(CurrentFrame!=null&&Math.abs(CurrentFrame.iPTS-itimestame)<1500)
            return CurrentFrame.iPTS;
        else
            return 0;
    }
    /**
     * Unlike gotoPlaybackAudio, this scans from the tail and includes the last frame, taking the
     * newest frame within 1500 PTS. Returns 0 when none matches.
     */
    public int gotoPlayfrontAudio(int itimestame)
    {
        TSourceFrame CurrentFrame=null;
        int index=allsize()-1;
        for(;index>-1;index--)
        {
            CurrentFrame=myList.get(index);
            if(Math.abs(CurrentFrame.iPTS-itimestame)<1500)
            {
                setcurPos(index);
                break;
            }
        }
        if(index>-1)
            return CurrentFrame.iPTS;
        else
            return 0;
    }
    /**
     * The cursor only moves while it is below allsize() - 1, so the newest frame is never
     * returned. With 5 frames and curPos 4, the result is null.
     */
    public TSourceFrame getAudiocurrent()
    {
        if(myList.isEmpty())
            return null;
        TSourceFrame CurrentFrame=null;
        if(curPos<allsize()-1)
        {
            CurrentFrame=myList.get(curPos);
            setcurPos(curPos+1);
        }
        return CurrentFrame;
    }
    /**
     * Same read rule as getAudiocurrent, followed by a trim of the head.
     */
    public TSourceFrame getVideocurrent()
    {
        if(myList.isEmpty())
            return null;
        TSourceFrame CurrentFrame=null;
        if(curPos<allsize()-1)
        {
            CurrentFrame=myList.get(curPos);
            setcurPos(curPos+1);
        }
        TSourceFrame CurFrame;
        int j=-1;
        if(CurrentFrame!=null)
        {
            // 向前查找与当前帧相距足够远的I帧，其之前的帧可以丢弃
            if(Isinplayback)
            {
                // At this point curPos is one past the returned frame. The search walks back from
                // there for the nearest I-frame at least 10000 PTS older or newer than that frame.
                for(int i=curPos;i>-1;i--)
                {
                    CurFrame=myList.get(i);
                    if(CurFrame.Framekind==1&&Math.abs(CurrentFrame.iPTS-CurFrame.iPTS)>=10000)
                    {

                        j=i;
                        break;
                    }
                }
            }
            else
            {
                for(int i=curPos;i>-1;i--)
                {
                    CurFrame=myList.get(i);
                    // Live viewing keeps a wider span, 28000 PTS, before trimming.
                    if(CurFrame.Framekind==1&&Math.abs(CurrentFrame.iPTS-CurFrame.iPTS)>=28000)
                    {
                        j=i;
                        break;
                    }
                }
            }
        }
        // When j is 0 there is nothing before it to drop. For example, with the I-frame found at
        // index 3, three frames are removed and curPos falls by 3.
        if(j>0)
        {
            removetoindex(j);
        }

        return CurrentFrame;
    }

    /**
     * True when the frame at the cursor is more than 25000 PTS away from the head frame. The
     * answer is false when the cursor is on the last frame.
     */
    public boolean IsHavePreview30s()
    {
        if(myList.isEmpty())
            return false;
        TSourceFrame CurrentFrame=null;
        if(curPos<allsize()-1)
        {
            CurrentFrame=myList.get(curPos);
        }
        TSourceFrame First=myList.getFirst();
        if(CurrentFrame!=null&&First!=null)
        {
            Log.w("IsHavePreview30s", "IsHavePreview30s is:"+Math.abs(CurrentFrame.iPTS-First.iPTS));
            if(Math.abs(CurrentFrame.iPTS-First.iPTS)>25000)
            {
                return true;
            }
        }
        return false;
    }
    //从队头移除一个元素
    public void remove()
    {
        myList.remove();
        // Keeps the cursor on the same frame after the head shifts; the cursor stays at 0 if it
        // was already there.
        setcurPos(curPos-1);
    }
    public void removetoindex(int destindex)
    {
        Log.w("removetoindex", "removetoindex is:"+destindex);
        // Removes destindex frames from the head, one at a time, lowering the cursor with each
        // removal.
        for(int i=0;i<destindex;i++)
        {
            myList.remove();
            setcurPos(curPos-1);
        }
    }
    //返回队列中尚未读取的元素个数
    public int size()
    {
        return myList.size()-curPos;
    }
    public int allsize()
    {
        return myList.size();
    }
    //清空队列
    public void clear()
    {
        // Resets the cursor together with the list so that both agree on an empty queue.
        setcurPos(0);
        myList.clear();
    }

    public boolean isEmpty()
    {
        return myList.isEmpty();
    }

    public int GetFrameBitRate()
    {
        return FrameBitRate;
    }
}
