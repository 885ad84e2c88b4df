/*
 * Lists ringtone titles with play and download images, plays bundled raw audio through one static
 * MediaPlayer, and copies a tone into the public Downloads folder. Row positions index ringArray,
 * so the list must not hold more entries than its fourteen resources. Playback state is shared
 * through mediaPlayer and numRun, which records the last row pressed so that a second press on it
 * stops the sound. A download press shows an interstitial ad if one is loaded, and getFile then
 * runs from the ad's dismiss or failure callback for the position saved in adNum; with no ad
 * loaded, it runs at once.
 */
package com.raltelin.salyonmohamed.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.raltelin.salyonmohamed.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class RingsAdapter extends RecyclerView.Adapter<RingsAdapter.MyHolder> {
    private final List<String> txt;
    public Context context;
    private  ListAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Static, so every adapter instance shares one player; it is null before the first press and
     * again after a track finishes.
     */
    public static MediaPlayer mediaPlayer;
    private InterstitialAd mInterstitialAd;
    /**
     * Position of the last download press, read by the ad callbacks when they copy the file after
     * the ad closes.
     */
    int adNum=0;
    /**
     * Last row whose play image was pressed; because it starts at 0, a first press on row 0 takes
     * the same-row branch, which still plays because no player is playing yet.
     */
    int numRun=0;
    /**
     * Downloads directory that getFile writes into; the bind step builds the same path again to
     * check for existing files.
     */
    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    /**
     * Indexed by row position, so row 0 plays file_1 and row 13 plays file_14.
     */
    public static int[] ringArray = new int[]{R.raw.file_1, R.raw.file_2, R.raw.file_3,R.raw.file_4,R.raw.file_5,R.raw.file_6,R.raw.file_7,R.raw.file_8,R.raw.file_9,R.raw.file_10,R.raw.file_11,R.raw.file_12,R.raw.file_13,R.raw.file_14};



    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }


    public RingsAdapter(Context context, List<String> txt, ListAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.mOnItemClickListener = onItemClickListener;
        this.txt = txt;


    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rings_item, parent, false);

        final MyHolder viewHolder;
        viewHolder = new MyHolder(view);
        // Every new holder starts a fresh ad load, and the load that finishes last is the one kept
        // in mInterstitialAd.
        loadAds();
        // onBindViewHolder sets its own click listener on the same play image, which replaces this
        // one, so presses are handled there.
        viewHolder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int position) {

        // Holders are not recycled, so the position and file captured by the listeners below stay
        // tied to this row.
        myHolder.setIsRecyclable(false);

        myHolder.ringsTxt.setText(txt.get(position));
        final File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);


        final String fileName = "file_" + position+".mp3";

        final File file = new File(path, fileName);
        // GONE makes the image give up its space in the row.
        if (file.exists()) {
            myHolder.share.setVisibility(View.GONE);
        }


        //share
        myHolder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before the ad is shown, because the ad callbacks copy the file for adNum
                // rather than for this position.
                adNum=position;

                // Checked again at click time, so a file saved after this row was bound is
                // reported instead of being copied again.
                if (file.exists()) {
                    Toast.makeText(context, "تم التنزيل بالفعل", Toast.LENGTH_SHORT).show();
                } else {
                    if (mInterstitialAd != null) {
                        // The cast means the adapter must be built with an Activity context for
                        // the ad to show.
                        mInterstitialAd.show((Activity) context);
                    } else {
                        getFile(position);
                    }
                }
            }
        });




        //play
        myHolder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Trace: with row 2 playing, pressing row 2 gives stop, reset and the play image.
               // Pressing row 5 instead stops row 2, rebinds it, starts row 5 and sets numRun to
               // 5.
               if (numRun==position){
                   if ( mediaPlayer!=null&& mediaPlayer.isPlaying()){
                       myHolder.play.setImageResource(R.drawable.ic_media_play);
                       mediaPlayer.stop();
                       // After reset the player is never started again; playTestMusic releases it
                       // and creates a new one.
                       mediaPlayer.reset();

                   }else {
                       myHolder.play.setImageResource(R.drawable.ic_media_pause);
                       playTestMusic(position);
                   }
               }
               else {
                       if (mediaPlayer!=null &&  mediaPlayer.isPlaying()){
                           mediaPlayer.stop();
                           mediaPlayer.reset();
                           // The row that was playing is bound again, which gives it back its
                           // play image.
                           myHolder.play.setImageResource(R.drawable.ic_media_play);
                           notifyItemChanged(numRun);

                       }
                   myHolder.play.setImageResource(R.drawable.ic_media_pause);
                       playTestMusic(position);


                   }
               // Updated in both branches, so the next press is compared against this row.
               numRun=position;
            }
        });


    }


    @Override
    public int getItemCount() {
        return txt.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        public View container;
        TextView ringsTxt;
        ImageView share,play;

        public MyHolder(@NonNull View Item)
        {
            super(Item);
            container = Item;
            ringsTxt = (TextView)Item.findViewById(R.id.ringsName);
            share = (ImageView)Item.findViewById(R.id.share);
            play = (ImageView)Item.findViewById(R.id.playMusic);


        }
    }
    //music
    public void playTestMusic( int index){
        // Any old player is released before a new one is created, so only one plays at a time;
        // index must be within ringArray's fourteen entries.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context,  ringArray[index]);
        mediaPlayer.setVolume(1,1);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the player is released and the shared field cleared, so the next
                // press makes a new one.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    RingsAdapter.mediaPlayer = null;
                }
            }
        });
    }


    // copies the raw ringtone resource into the public Downloads folder
    public  File getFile( int filenumber) {
        if (!path.exists()) {
            path.mkdirs();
        }
        // Reads the raw resource through an android.resource URI built from the package name and
        // the resource id.
        Uri resourceUri = Uri.parse("android.resource://com.raltelin.salyonmohamed/" + ringArray[filenumber]);

        // This is the same name the bind step checks, so a saved row has its download image hidden
        // on its next bind.
        File file = new File(path,"file_"+filenumber+".mp3");
        ContentResolver contentResolver = context.getContentResolver();

        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = contentResolver.openAssetFileDescriptor(resourceUri, "r");
        } catch (FileNotFoundException e) {
        }
        try {
            // Copies in 1024-byte chunks until read returns -1, and each write uses the count just
            // read, so a short last chunk is not padded.
            byte[] readData = new byte[1024];
            FileInputStream fis = assetFileDescriptor.createInputStream();
            FileOutputStream fos = new FileOutputStream(file);
            int i = fis.read(readData);

            while (i != -1) {
                fos.write(readData, 0, i);

                i = fis.read(readData);
            }
            fos.close();
        } catch (IOException io) {
            Log.e("ConstraintLayoutStates", "io exception" + io);
            // On a read or write error the method returns null and shows no dialog.
            return null;
        }
        Info("تم حفظ النغمة في التنزيلات، اذهب إلي إعدادات هاتفك وضعها كنغمة");
        return file;
    }
    //dailog
    public   void Info(String s) {
        // Builds and shows a cancelable dialog, then centers the message text, which can only be
        // found once show has created the dialog's views.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog;
        builder.setTitle("معلومة");
        builder.setMessage(s);
        builder.setCancelable(true);
        dialog = builder.show();
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);

    }

    //ads


    public void loadAds(){
        // Loads an interstitial ad with the unit id from resources. Success stores the ad and
        // attaches the callbacks; failure leaves mInterstitialAd null, so the next download press
        // copies at once.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context,context.getResources().getString(R.string.admob_init_rings), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // After the user closes the ad, the pending tone is copied and a
                                // new ad is loaded for the next press.
                                getFile(adNum);
                                loadAds();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show: the tone is saved without it.
                                Log.d("TAG", "The ad failed to show.");
                                mInterstitialAd = null;
                                getFile(adNum);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                // Set the ad reference to null so you don't show the ad a second time.

                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

}
