package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.Arrays;

/**
 * Access rights of the device's user accounts, one entry per account. Each mask holds one bit per
 * channel, bit 0 for channel 0.
 */
public final class BitmaskRecord extends Record {
   public String[] names;
   public boolean[] flagsF;
   public boolean[] flagsG;
   public int[] valuesI;
   public int[] maskA;
   public int[] maskB;
   public int[] maskC;
   public boolean[] flagsK;
   public int[] valuesJ;
   public int[] maskN;
   public int capacity = 0;
   public int currentIndex = -1;

   public BitmaskRecord(AppContext ctx, int size, String tag) {
      super(ctx, tag);
      this.names = new String[size];
      this.flagsF = new boolean[size];
      this.flagsG = new boolean[size];
      this.valuesI = new int[size];
      this.maskA = new int[size];
      this.maskB = new int[size];
      this.maskC = new int[size];
      this.flagsK = new boolean[size];
      this.valuesJ = new int[size];
      this.maskN = new int[size];
      this.reset();
   }

   private static boolean[] toBits(int mask) {
      boolean[] bits = new boolean[32];
      for(int i = 0; i < 32; ++i) {
         bits[i] = (mask >> i & 1) != 0;
      }
      return bits;
   }

   /**
    * The channels of maskA for one account, as 32 flags.
    */
   public final boolean[] bitsA(int index) {
      return toBits(this.maskA[index]);
   }

   /**
    * The channels of maskB for one account, as 32 flags.
    */
   public final boolean[] bitsB(int index) {
      return toBits(this.maskB[index]);
   }

   @Override
   public final void reset() {
      super.reset();
      Arrays.fill(this.names, "");
      Arrays.fill(this.flagsF, false);
      Arrays.fill(this.flagsG, false);
      Arrays.fill(this.valuesI, 0);
      Arrays.fill(this.maskA, 0);
      Arrays.fill(this.maskB, 0);
      Arrays.fill(this.maskC, 0);
      Arrays.fill(this.flagsK, false);
      Arrays.fill(this.valuesJ, 0);
      Arrays.fill(this.maskN, 0);
      this.capacity = 0;
   }

   @Override
   public final boolean matches(Record oIn) {
      if(oIn instanceof BitmaskRecord) {
         BitmaskRecord in = (BitmaskRecord)oIn;
         return Arrays.equals(in.names, this.names) && Arrays.equals(in.flagsF, this.flagsF)
               && Arrays.equals(in.flagsG, this.flagsG) && Arrays.equals(in.valuesI, this.valuesI)
               && Arrays.equals(in.maskA, this.maskA) && Arrays.equals(in.maskB, this.maskB)
               && Arrays.equals(in.maskC, this.maskC) && Arrays.equals(in.flagsK, this.flagsK)
               && Arrays.equals(in.valuesJ, this.valuesJ) && Arrays.equals(in.maskN, this.maskN);
      } else {
         return false;
      }
   }

   @Override
   public final void copyTo(Record oOut) {
      super.copyTo(oOut);
      BitmaskRecord out = (BitmaskRecord)oOut;
      out.names = this.names.clone();
      out.flagsF = this.flagsF.clone();
      out.flagsG = this.flagsG.clone();
      out.valuesI = this.valuesI.clone();
      out.maskA = this.maskA.clone();
      out.maskB = this.maskB.clone();
      out.maskC = this.maskC.clone();
      out.flagsK = this.flagsK.clone();
      out.valuesJ = this.valuesJ.clone();
      out.maskN = this.maskN.clone();
      out.capacity = this.capacity;
      out.currentIndex = this.currentIndex;
   }


   /**
    * Whether the account at index holds access right bit right of its rights mask (maskC). No
    * account (index -1, before the login has named one) holds none.
    */
   public final boolean hasAccessRight(int index, byte right) {
      if(index < 0 || index >= this.maskC.length) {
         return false;
      }
      return (this.maskC[index] >> right & 1) != 0;
   }

   /**
    * The network and local passwords set for each account by the user account dialog, kept until
    * the account is sent; the device never sends them back. One entry per account (20).
    */
   public String[] networkPasswords = new String[20];
   public String[] localPasswords = new String[20];


   /**
    * Whether the account at index may log in on day (bit day of maskN: Monday to Sunday, then
    * the public holiday).
    */
   public final boolean isAccessDay(int index, byte day) {
      return (this.maskN[index] >> day & 1) != 0;
   }

   /**
    * Whether the account at index may log in on all eight days of maskN.
    */
   public final boolean isAllDays(int index) {
      return (this.maskN[index] & 0xff) == 0xff;
   }
}
